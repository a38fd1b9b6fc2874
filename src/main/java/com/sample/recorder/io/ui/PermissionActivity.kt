/*
 * Runs the onboarding screen that collects the terms agreement, the phone-state permission and the
 * draw-over-other-apps permission, then sends the user on to the language, main or premium screen.
 * Taps on the continue button or either permission switch lead into initPermissions. That method
 * picks the system permission dialog, a bottom sheet pointing at app settings, or the overlay
 * settings screen. Each result launcher refreshes the switches and re-enters the flow through
 * initPermissions or reinitCall. While overlay settings are open, a Handler checks every 200 ms
 * and brings this screen back to the front once the permission is granted.
 */
package com.sample.recorder.io.ui

import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import coder.apps.space.library.R
import coder.apps.space.library.base.BaseActivity
import coder.apps.space.library.extension.beGone
import coder.apps.space.library.extension.beVisible
import coder.apps.space.library.extension.go
import coder.apps.space.library.extension.hasOverlayPermission
import coder.apps.space.library.extension.launchUrl
import com.calldorado.Calldorado
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sample.recorder.io.App
import com.sample.recorder.io.admodule.getPolicyLink
import com.sample.recorder.io.admodule.isPremium
import com.sample.recorder.io.cdo.eulaAccepted
import com.sample.recorder.io.databinding.ActivityAppPermissionBinding
import com.sample.recorder.io.databinding.LayoutSheetPermissionOtherBinding
import com.sample.recorder.io.ui.common.hasPermissions
import com.sample.recorder.io.util.LeakGuardHandlerWrapper
import com.sample.recorder.io.util.TinyDB

class PermissionActivity : BaseActivity<ActivityAppPermissionBinding>(
    ActivityAppPermissionBinding::inflate
) {


    private var isContinues = false
    /**
     * Set to 1 whenever the overlay settings screen is opened; the polling handler only returns to
     * this screen while it is 1.
     */
    var permissionFlow = 0
    /**
     * Created in initView, so any launch or poll before initView runs finds it null and the safe
     * calls do nothing.
     */
    private var settingOverLay: HandleSettingPreview? = null

    /**
     * Number of phone-state denials after which the system dialog is no longer shown: with counts
     * 0 and 1 the permission is requested again, and at 2 the user is sent toward app settings
     * instead.
     */
    private val maxDeniedCount = 2

    /**
     * The set that must be fully granted for reinitCall to treat the flow as finished; it
     * currently holds the phone-state permission alone.
     */
    private val permissions = arrayOf(
        READ_PHONE_STATE
    )

    /**
     * Runs when the user comes back from the overlay settings screen; polling is cancelled in both
     * branches so the handler cannot bring this screen back a second time, and only a granted
     * permission continues the flow.
     */
    private var displayOverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        binding?.updateUI()
        if (hasOverlayPermission()) {
            settingOverLay?.cancelPollingOverlaySettings()
            initPermissions()
        } else {
            settingOverLay?.cancelPollingOverlaySettings()
        }
    }

    /**
     * Runs after the app details settings screen closes; the user may or may not have granted the
     * permission there, so reinitCall decides the next step from the current grants.
     */
    private val appSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding?.updateUI()
            settingOverLay?.cancelPollingOverlaySettings()
            reinitCall()
        }

    /**
     * Result of the system permission dialog; refusing any requested permission increments the
     * stored denial count that initPermissions compares with maxDeniedCount.
     */
    private val phoneStateLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        binding?.updateUI()
        if (result.containsValue(false)) {
            incrementPermissionsDeniedCount("phone_state")
            reinitCall()
        } else {
            reinitCall()
        }
    }

    /**
     * Decides the next step after a settings screen or permission dialog returns: with every entry
     * of permissions granted it re-runs the checks in initPermissions, otherwise it shows the
     * bottom sheet or forwards to another screen.
     */
    private fun reinitCall() {

        if (hasPermissions(permissions)) {
            initPermissions()
        } else {
            if (hasPermissions(arrayOf(READ_PHONE_STATE))) {
                if (hasOverlayPermission() && !isPremium()) eulaAccepted()
            }
            // With phone state granted but no overlay, the sheet's continue button restarts
            // initPermissions, which then opens overlay settings.
            if (hasPermissions(arrayOf(READ_PHONE_STATE)) && !hasOverlayPermission()) {
                viewPermissions(onContinue = {
                    initPermissions()
                })
            } else {
                // The stored flag defaults to true, so language selection is shown unless it has
                // been turned off; otherwise the main screen needs both permissions and the
                // premium screen is the fallback.
                if (TinyDB(this).getBoolean("IS_LANGUAGE_ENABLED", true))
                    go(LanguageActivity::class.java, null, true)
                else if (hasOverlayPermission() && hasPermissions(arrayOf(READ_PHONE_STATE))) {
                    go(MainActivity::class.java, null, true)
                } else {
                    go(PremiumActivity::class.java, null, true)
                }
            }
        }

    }


    /**
     * Shows the permission bottom sheet fully expanded; onContinue runs when its button is tapped,
     * and onDismiss only when the sheet closes any other way.
     */
    fun Activity.viewPermissions(
        onDismiss: (() -> Unit)? = null,
        onContinue: () -> Unit
    ) {
        val dialog = BottomSheetDialog(this@viewPermissions, R.style.Theme_Space_BottomSheetDialogTheme)
        val dialogBinding = LayoutSheetPermissionOtherBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        dialog.window?.let {
            it.setDimAmount(0.5f)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }


        // Set before dismiss() on the continue path, so the dismiss listener can tell a button tap
        // from a swipe or back press and skip onDismiss.
        var continued = false

        // Expanding on show keeps the whole sheet visible instead of the default collapsed height;
        // if the sheet view is not found it is left as it is.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog

            val bottomSheet =
                d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                behaviour.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }

        dialog.setOnDismissListener {
            if (!continued && onDismiss != null) {
                onDismiss()
            }
        }

        // onContinue runs before dismiss, so a settings launch starts while this dialog still
        // exists, and continued is already true when the dismiss listener fires.
        dialogBinding.buttonContinue.setOnClickListener {
            continued = true
            onContinue.invoke()
            dialog.dismiss()
        }
        // Check lifecycle before showing
        if (!isFinishing && !isDestroyed) {
            dialog.show()
        }
    }

    private fun requestPhoneState() {
        phoneStateLauncher.launch(arrayOf(READ_PHONE_STATE))
    }

    /**
     * Creates the polling handler here so it is bound to this activity instance; the launchers and
     * click listeners use it later.
     */
    override fun ActivityAppPermissionBinding.initView() {
        updateNavigationBarColor(com.sample.recorder.io.R.color.colorBackground)
        updateStatusBarColor(com.sample.recorder.io.R.color.colorBackground)
        settingOverLay = HandleSettingPreview(this@PermissionActivity)
    }

    /**
     * Refreshes the switches each time the screen returns, since permissions can change in system
     * settings while it is in the background.
     */
    override fun onResume() {
        super.onResume()
        binding?.updateUI()
    }

    /**
     * Switch state always mirrors the actual grants, so a cancelled request leaves the switch
     * correct at the next refresh.
     */
    fun ActivityAppPermissionBinding.updateUI() {
        isPhoneState.isChecked = hasPermissions(arrayOf(READ_PHONE_STATE))
        isOverlay.isChecked = hasOverlayPermission()
    }

    override fun ActivityAppPermissionBinding.initExtra() {

    }

    /**
     * Wires the terms text, the continue button and the two permission switches; every path into
     * the permission flow starts from one of these listeners.
     */
    override fun ActivityAppPermissionBinding.initListeners() {
        // Show the legislation button only when Calldorado asks for it
        if (Calldorado.shouldShowUSALegislationDialog(this@PermissionActivity)) {
            textState.beVisible()
            textState.setOnClickListener {
                Calldorado.showUSALegislationDialog(applicationContext, supportFragmentManager, object : Calldorado.USALegislationDialogResult {
                    override fun onResult(isDataSellEnabledResult: Boolean) {
                        Log.d("RDP", "onClick: result = is data sell allowed $isDataSellEnabledResult")
                    }
                })
            }
        } else {
            textState.beGone()
        }

        val message = getString(com.sample.recorder.io.R.string.message_policy)
        val spannableString = SpannableString(message)

        // The span covers exactly the phrase, which is 14 characters long: if it begins at index
        // 20, the span runs from 20 to 34.
        val startIndex = message.indexOf("Privacy Policy")
        val endIndex = startIndex + "Privacy Policy".length

        // Make "Privacy Policy" open the policy link
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                App.isOpenInter = true
                launchUrl(getPolicyLink())
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        isTermsAgree.text = spannableString
        isTermsAgree.movementMethod = LinkMovementMethod.getInstance()
        // Nothing starts until the terms box is checked; initPermissions checks it again because
        // the launchers also call it.
        buttonContinue.setOnClickListener {
            if (!isTermsAgree.isChecked) {
                Toast.makeText(
                    this@PermissionActivity,
                    "By continuing, you agree to our Terms of Service.",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            isContinues = true
            initPermissions()
        }
        // Tapping an already granted switch only re-checks it; otherwise the same denial-count
        // rule as initPermissions chooses between the system dialog and the settings sheet.
        isPhoneState.setOnClickListener {
            isContinues = false
            val deniedCount = getPermissionsDeniedCount("phone_state")
            if (hasPermissions(arrayOf(READ_PHONE_STATE))) {
                isPhoneState.isChecked = true
            } else {
                if (deniedCount < maxDeniedCount && !hasPermissions(arrayOf(READ_PHONE_STATE))) {
                    requestPhoneState()
                } else {

                    if (!hasPermissions(arrayOf(READ_PHONE_STATE))) {
                        // Dismissing the sheet without continuing still leaves this screen,
                        // forwarding by the same rules reinitCall uses; continuing opens this
                        // app's details page in system settings.
                        viewPermissions(
                            onDismiss = {
                                if (hasPermissions(arrayOf(READ_PHONE_STATE))) {
                                    if (hasOverlayPermission() && !isPremium()) eulaAccepted()
                                }

                                if (TinyDB(this@PermissionActivity).getBoolean("IS_LANGUAGE_ENABLED", true))
                                    go(LanguageActivity::class.java, null, true)
                                else if (hasOverlayPermission() && hasPermissions(arrayOf(READ_PHONE_STATE))) {
                                    go(MainActivity::class.java, null, true)
                                } else {
                                    go(PremiumActivity::class.java, null, true)
                                }
                            },
                            onContinue = {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts(
                                    "package",
                                    packageName, null
                                )
                                appSettingsLauncher.launch(intent)
                            }
                        )
                    }
                }
            }
        }
        // Opens overlay settings when the permission is missing; the poller and the result
        // launcher bring the flow back afterwards.
        isOverlay.setOnClickListener {
            isContinues = false
            if (hasOverlayPermission()) {
                isOverlay.isChecked = true
            } else {
                if (!hasOverlayPermission()) {
                    permissionFlow = 1

                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )

                    // With no history, the settings activity is not kept on the back stack once
                    // the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    displayOverLauncher.launch(intent)
                    // Polling starts right after the launch here and just before it in
                    // initPermissions; either order schedules the first check 200 ms later.
                    settingOverLay?.startPollingOverlaySettings()
                    // Starts PromptActivity 500 ms after the settings launch, so it is started
                    // only after that launch has been issued.
                    Handler(mainLooper).postDelayed({
                        startActivity(Intent(this@PermissionActivity, PromptActivity::class.java))
                    }, 500)
                }

            }

        }
    }

    /**
     * Central step of the flow, also re-entered from the launchers. For example, with terms
     * checked, a denial count of 1 and no phone state, it requests the permission. At count 2 it
     * shows the settings sheet instead. With phone state granted and no overlay it opens overlay
     * settings, and with both granted it forwards to the language or main screen.
     */
    private fun initPermissions() {
        // A null binding yields null rather than false, so the check passes and the flow
        // continues.
        if (binding?.isTermsAgree?.isChecked == false) {
            Toast.makeText(
                this, "Please agree with our terms and privacy",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val deniedCount = getPermissionsDeniedCount("phone_state")
        if (deniedCount < maxDeniedCount && !hasPermissions(arrayOf(READ_PHONE_STATE))) {
            requestPhoneState()
        } else {
            // Reached with the denial count at the limit or phone state already granted; since
            // permissions holds only phone state, the sheet appears only in the first case.
            if (!hasPermissions(permissions)) {
                viewPermissions(
                    onDismiss = {
                        if (hasPermissions(arrayOf(READ_PHONE_STATE))) {
                            if (hasOverlayPermission() && !isPremium()) eulaAccepted()
                        }

                        if (TinyDB(this).getBoolean("IS_LANGUAGE_ENABLED", true))
                            go(LanguageActivity::class.java, null, true)
                        else if (hasOverlayPermission() && hasPermissions(arrayOf(READ_PHONE_STATE))) {
                            go(MainActivity::class.java, null, true)
                        } else {
                            go(PremiumActivity::class.java, null, true)
                        }

                    },
                    onContinue = {
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts(
                            "package",
                            this.packageName, null
                        )
                        appSettingsLauncher.launch(intent)
                    }
                )
            } else {
                // Phone state is granted on this branch, so overlay is the only thing left before
                // forwarding.
                if (!hasOverlayPermission()) {
                    permissionFlow = 1
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    settingOverLay?.startPollingOverlaySettings()
                    displayOverLauncher.launch(intent)
                    Handler(mainLooper).postDelayed({
                        startActivity(Intent(this, PromptActivity::class.java))
                    }, 500)
                } else {
                    if (hasPermissions(arrayOf(READ_PHONE_STATE))) {
                        if (hasOverlayPermission() && !isPremium()) eulaAccepted()
                    }
                    // Both permissions are granted on this branch, so the fallback is the main
                    // screen rather than the premium screen.
                    if (TinyDB(this).getBoolean("IS_LANGUAGE_ENABLED", true))
                        go(LanguageActivity::class.java, null, true)
                    else
                        go(MainActivity::class.java, null, true)
                }
            }
        }



    }

    /**
     * Removing pending poll messages stops the handler from re-posting itself after the activity
     * is gone.
     */
    override fun onDestroy() {
        settingOverLay?.cancelPollingOverlaySettings()
        super.onDestroy()
    }

    /**
     * Handler that polls for the overlay grant: each message 0 either returns to the permission
     * screen or schedules the next check 200 ms later.
     */
    class HandleSettingPreview(activity: PermissionActivity) :
        LeakGuardHandlerWrapper<PermissionActivity>(activity) {


        /**
         * Removes any pending check; since each check re-posts only when it runs, this ends the
         * polling loop.
         */
        fun cancelPollingOverlaySettings() {
            removeMessages(0)
        }

        override fun handleMessage(message: Message) {
            // When no owner activity is available, the message is dropped without re-posting,
            // which also ends polling.
            val activity = ownerInstance ?: return
            if (message.what == 0) {
                // Polling continues while the permission is missing or permissionFlow is not 1, so
                // it runs until cancelled or until the grant is seen.
                if (activity.permissionFlow == 1 && activity.hasOverlayPermission()) {
                    activity.returnToPermissionScreen()
                } else {
                    startPollingOverlaySettings()
                }
            }
        }

        fun startPollingOverlaySettings() {
            sendMessageDelayed(obtainMessage(0), 200)
        }

    }

    fun returnToPermissionScreen() {
        settingOverLay?.cancelPollingOverlaySettings()
        val intent = Intent(
            this@PermissionActivity,
            PermissionActivity::class.java
        )
        // CLEAR_TOP together with SINGLE_TOP brings an existing instance of this activity to the
        // front without recreating it, removing activities above it in its task.
        intent.flags = (Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}
