/*
 * Follows the first-run screens: the splash's choice of next screen, the permission screen's terms
 * toast, policy link, denial count and overlay polling, the prompt, the language picker and the
 * intro. Each step starts an activity, advances the main looper where timers are involved, and
 * reads what the app started from the shadow application, whose queue hands out each intent once.
 * Permission grants, overlay permission and network state are set through Robolectric shadows.
 * Stored flags are read back from TinyDB and shared preferences.
 */
package com.sample.recorder.io

import android.Manifest.permission.READ_PHONE_STATE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coder.apps.space.library.helper.getCurrentLanguage
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sample.recorder.io.ui.IntroActivity
import com.sample.recorder.io.ui.LanguageActivity
import com.sample.recorder.io.ui.MainActivity
import com.sample.recorder.io.ui.PermissionActivity
import com.sample.recorder.io.ui.PremiumActivity
import com.sample.recorder.io.ui.PromptActivity
import com.sample.recorder.io.ui.SplashActivity
import com.sample.recorder.io.util.TinyDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()
    @After fun settle() = ShadowLooper.idleMainLooper() // runs Compose's posted snapshot-apply before Robolectric drops the queue
    /**
     * Each call removes one intent from the queue, so a second call sees the next start or null.
     */
    private fun next() = shadowOf(app).nextStartedActivity
    /**
     * Builds a fresh splash, lets five seconds of its timer pass and returns the class it started.
     */
    private fun splashLeadsTo(): String {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        return next().component!!.className
    }

    @Test
    fun splashOpensIntroFirstThenPermissionThenLanguageOnceGranted() {
        // Robolectric reports a connected network, so the splash takes the consent path.
        assertEquals(IntroActivity::class.java.name, splashLeadsTo())
        // The second splash skips the intro already shown and goes to the permission screen.
        assertEquals(PermissionActivity::class.java.name, splashLeadsTo())
        shadowOf(app).grantPermissions(READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        // With phone-state and overlay both granted, the permission screen is skipped too.
        assertEquals(LanguageActivity::class.java.name, splashLeadsTo())
    }

    @Test
    fun offlineSplashLeftAndResumedWithinTheDelayOpensTheNextScreenOnce() {
        // A null active network sends the splash down its offline path.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The splash is left and brought back before its delay ends. The next screen must still
        // start once, not once per resume.
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().restart().start().resume()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(IntroActivity::class.java.name, next().component!!.className)
        assertNull(next())
    }

    @Test
    fun permissionTermsToastPolicyLinkAndDenialLimit() {
        val p = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val b = p.binding!!
        // Continuing before agreeing only shows the terms toast.
        b.buttonContinue.performClick()
        assertEquals("By continuing, you agree to our Terms of Service.", ShadowToast.getTextOfLatestToast())
        val text = b.isTermsAgree.text as Spanned
        // The terms text carries exactly one link, and it spans the words Privacy Policy.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Privacy Policy", text.substring(text.getSpanStart(span), text.getSpanEnd(span)))

        repeat(2) {
            // Each denial is counted and the flow moves on; the count outlives the screen.
            val d = if (it == 0) p else Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
            d.binding!!.isPhoneState.performClick()
            // The result is fed back by hand, with the request code and permissions Robolectric
            // recorded, as the system would do.
            val req = shadowOf(d).lastRequestedPermission
            @Suppress("DEPRECATION")
            d.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            assertEquals(LanguageActivity::class.java.name, next().component!!.className)
        }
        // After two denials the app-settings sheet replaces the system prompt.
        val q = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        q.binding!!.isPhoneState.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.button_continue)!!.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().action)
    }

    @Test
    fun overlaySwitchOpensSettingsWithPromptAndPollingComesBack() {
        val p = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        p.binding!!.isOverlay.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().action)
        // The prompt starts half a second after the settings screen opens.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(PromptActivity::class.java.name, next().component!!.className)
        ShadowSettings.setCanDrawOverlays(true)
        // Once the overlay is allowed, polling notices within 200 ms and brings the permission
        // screen back.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(PermissionActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun promptGotItCloses() {
        val prompt = Robolectric.buildActivity(PromptActivity::class.java).setup().get()
        prompt.findViewById<View>(R.id.btn_got_it)!!.performClick()
        assertTrue(prompt.isFinishing)
    }

    private fun confirmLanguage(dashboard: Boolean, pick: String?) {
        ActivityScenario.launch<LanguageActivity>(Intent(app, LanguageActivity::class.java).putExtra("dashboard", dashboard))
        pick?.let { compose.onNodeWithText(it).performClick() }
        // The language rows sit in a scrollable list, so the one clickable node outside it is the
        // top-bar check.
        compose.onNode(hasClickAction() and !hasAnyAncestor(hasScrollToIndexAction())).performClick() // the check in the top bar
    }

    @Test
    fun languageEntryFlowSavesAppliesAndOpensPremium() {
        confirmLanguage(false, "French")
        // The pick becomes the app language and is remembered, so an activity created later is in
        // French.
        assertEquals("fr", getCurrentLanguage(app))
        assertFalse(TinyDB(app).getBoolean("IS_LANGUAGE_ENABLED", true))
        assertEquals(PremiumActivity::class.java.name, next().component!!.className)
        val prompt = Robolectric.buildActivity(PromptActivity::class.java).setup().get()
        assertEquals("fr", prompt.resources.configuration.locales[0].language)
    }

    @Test
    fun languageFromDashboardReturnsToMain() {
        confirmLanguage(true, null)
        // From the dashboard the flag is not cleared, and the check returns to the main screen
        // instead of premium.
        assertTrue(TinyDB(app).getBoolean("IS_LANGUAGE_ENABLED", true))
        assertEquals(MainActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun introDoneAcceptsConditionsAndOpensPermission() {
        ActivityScenario.launch(IntroActivity::class.java)
        repeat(2) { compose.onNodeWithText("Next").performClick() }
        compose.onNodeWithText("Done").performClick()
        // Done on the last of three pages writes the EULA flag before the permission screen opens.
        assertTrue(app.getSharedPreferences("calldorado", 0).getBoolean("EULA", false))
        assertEquals(PermissionActivity::class.java.name, next().component!!.className)
    }
}
