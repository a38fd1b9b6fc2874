/*
 * Shows the splash composable while it works out where to send the user. onCreate draws the
 * screen, clears the premium flag and starts a subscription query whose restore callback may set
 * the flag again. Each onResume, inside init, either asks for consent when online or schedules
 * navigation straight away. Granted consent leads to initializeMobileAdsSdk, which prepares ad
 * objects and then schedules navigation itself. gotoDashboard picks the Language, Main, Intro or
 * Permission screen from the premium flag, READ_PHONE_STATE and overlay permission, the stored
 * language flag and the app-open count. Two AtomicBooleans keep ad setup and navigation to once
 * per instance.
 */
package com.sample.recorder.io.ui

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import coder.apps.space.library.extension.delayed
import coder.apps.space.library.extension.go
import coder.apps.space.library.extension.hasOverlayPermission
import com.sample.recorder.io.App
import com.sample.recorder.io.admodule.AppOpenManager
import com.sample.recorder.io.admodule.ConsentManager
import com.sample.recorder.io.admodule.getAppOpenCount
import com.sample.recorder.io.admodule.incrementAppOpenCount
import com.sample.recorder.io.admodule.init
import com.sample.recorder.io.admodule.isPremium
import com.sample.recorder.io.admodule.loadInterAd
import com.sample.recorder.io.admodule.setPremium
import com.sample.recorder.io.admodule.viewAppOpen
import com.sample.recorder.io.billing.DataWrappers
import com.sample.recorder.io.billing.IapConnector
import com.sample.recorder.io.billing.SubscriptionServiceListener
import com.sample.recorder.io.ui.common.hasPermissions
import com.sample.recorder.io.ui.theme.RecordYouTheme
import com.sample.recorder.io.util.TinyDB
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : ComponentActivity() {
    /**
     * Kept only so the gatherConsent callback can read canRequestAds afterwards; it stays null for
     * premium or offline users.
     */
    private var consentManager: ConsentManager? = null
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private val isNavigationDone = AtomicBoolean(false)

    private fun requestConsentForm() {
        // The network is checked again here even though onResume already did, so this method also
        // holds up when called on its own.
        if (isPremium().not() && isNetworkAvailable(this)) {
            consentManager = ConsentManager.getInstance(this)
            consentManager?.gatherConsent(this) {
                // When the manager is null or canRequestAds is null or false no ads are set up, and
                // the splash moves on after the same fixed delay as for premium or offline users.
                if (consentManager?.canRequestAds?.not() != false) {
                    delayed(3000L) {
                        gotoDashboard()
                    }
                    return@gatherConsent
                }

                try {
                    initializeMobileAdsSdk()
                } catch (ex: Exception) {
                }
            }
        } else {
            delayed(3000L) {
                gotoDashboard()
            }
        }
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so the first caller sees false and continues, and
        // every later caller returns at once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        if (isPremium().not()) {
            // The manager is created before gotoDashboard runs, which may then show the app-open
            // ad through viewAppOpen.
            App.appOpenManager = AppOpenManager()
            // This is the same check gotoDashboard uses, so an interstitial is loaded only for
            // users who will be sent to the Intro or Permission screen rather than the app-open
            // branch.
            val hasAllPermissions = hasPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE)) &&
                hasOverlayPermission()

            if (hasAllPermissions.not()) {
                loadInterAd()
            }
        }

        // Premium is read again inside gotoDashboard when this fires, so a subscription restored
        // during the wait still changes where the user goes.
        delayed(2000L) {
            gotoDashboard()
        }
    }

    // Premium users skip the permission screen and the app-open ad
    private fun gotoDashboard() {
        // Every resume schedules a navigation, so only the first one that runs leaves the splash.
        if (isNavigationDone.getAndSet(true)) {
            return
        }
        if (isPremium()) {
            // IS_LANGUAGE_ENABLED defaults to true, so LanguageActivity is chosen until some code
            // stores false.
            if (TinyDB(this).getBoolean("IS_LANGUAGE_ENABLED", true)) {
                go(LanguageActivity::class.java, finish = true)
            } else {
                go(MainActivity::class.java, finish = true)
            }
        } else if (hasPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE)) && hasOverlayPermission()) {
            when {
                getAppOpenCount() >= 1 && isPremium().not() -> {
                    // Navigation waits for viewAppOpen's callback; with a count of 1 or more this
                    // branch runs from the second counted launch onwards.
                    viewAppOpen(true) {
                        if (TinyDB(this).getBoolean("IS_LANGUAGE_ENABLED", true)) {
                            go(LanguageActivity::class.java, finish = true)
                        } else {
                            go(MainActivity::class.java, finish = true)
                        }
                    }
                }

                TinyDB(this).getBoolean("IS_LANGUAGE_ENABLED", true) -> {
                    go(LanguageActivity::class.java, finish = true)
                }

                else -> {
                    go(MainActivity::class.java, finish = true)
                }
            }
        } else {
            // The very first launch shows the intro, which then opens the permission screen.
            go(if (getAppOpenCount() == 0) IntroActivity::class.java else PermissionActivity::class.java, finish = true)
        }
        // Runs once per instance because of the guard above. For example, a first launch without
        // permissions opens IntroActivity at count 0 and leaves the count at 1, so the next launch
        // opens PermissionActivity instead.
        incrementAppOpenCount()
    }

    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo means there is no default network, and the method returns
        // false.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RecordYouTheme {
                // The status bar takes the same background colour as the Surface below it.
                window.statusBarColor = MaterialTheme.colorScheme.background.toArgb()
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    SplashScreen()
                }
            }
        }

        // Reset premium; a restored subscription sets it again
        setPremium(false)
        // The subscription query is asynchronous, so the premium flag cleared above stays false
        // unless the restore callback arrives before gotoDashboard reads it.
        IapConnector(
            this,
            arrayListOf(),
            arrayListOf(),
            listOf(
                "subscription_weekly",
                "subscription_monthly",
                "subscription_yearly"
            ),
            "YOUR_LICENSE_PUBLIC_KEY",
            true
        ).addSubscriptionListener(object : SubscriptionServiceListener {
            // Only onSubscriptionRestored acts; prices, failures and new purchases are ignored on
            // this screen.
            override fun onPricesUpdated(iapKeyPrices: Map<String, DataWrappers.ProductDetails>) {
            }

            override fun onPurchaseFailed(
                purchaseInfo: DataWrappers.PurchaseInfo?,
                billingResponseCode: Int?
            ) {
            }

            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
            }

            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
                Log.e("TAG", "onSubscriptionRestored: ${purchaseInfo.isAutoRenewing}")
                // Premium follows isAutoRenewing, so a restored subscription that no longer renews
                // leaves the user non-premium.
                setPremium(purchaseInfo.isAutoRenewing)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so consent may be requested again; initializeMobileAdsSdk's guard
        // keeps ad setup to once per activity instance, and gotoDashboard's guard does the same
        // for navigation.
        init {
            if (isNetworkAvailable(this)) {
                requestConsentForm()
            } else {
                delayed(3000L) {
                    gotoDashboard()
                }
            }
        }

    }
}
