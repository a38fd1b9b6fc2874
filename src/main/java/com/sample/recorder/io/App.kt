/*
 * An Application subclass that initialises preferences, notification channels, language settings
 * and the caller-ID, ad, billing and analytics SDKs once per process, and decides on each
 * foreground start whether to request an app-open ad. It publishes itself and its context through
 * companion fields, tracks the foreground activity through its own activity callbacks, and applies
 * locale changes as each activity is created. The process-level start observer reads
 * `currentActivity`, `isOpenInter` and `classes` to decide whether to call `viewAppOpen`.
 * `classes` is filled in `onCreate` before the observer is added, so the exclusion list is already
 * present when the first start is checked.
 */
package com.sample.recorder.io

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import coder.apps.space.library.extension.hasOverlayPermission
import coder.apps.space.library.helper.setLanguagePrefKey
import com.pelririx.android.billing.PelririxBillingStats
import com.pelririx.android.stats.PelririxStats
import com.calldorado.Calldorado
import com.calldorado.ui.aftercall.CallerIdActivity
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.sample.recorder.io.admodule.AppOpenManager
import com.sample.recorder.io.admodule.getAppOpenCount
import com.sample.recorder.io.admodule.isPremium
import com.sample.recorder.io.admodule.viewAppOpen
import com.sample.recorder.io.cdo.AfterCallCustomView
import com.sample.recorder.io.cdo.MetaLogger
import com.sample.recorder.io.ui.PermissionActivity
import com.sample.recorder.io.ui.PremiumActivity
import com.sample.recorder.io.ui.PromptActivity
import com.sample.recorder.io.ui.SplashActivity
import com.sample.recorder.io.ui.common.hasPermissions
import com.sample.recorder.io.util.FileRepository
import com.sample.recorder.io.util.FileRepositoryImpl
import com.sample.recorder.io.util.LocaleHelper
import com.sample.recorder.io.util.NotificationHelper
import com.sample.recorder.io.util.Preferences

class App : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Process-wide state. `context` and `app` stay null until `onCreate` runs, and
     * `currentActivity` is overwritten on each activity start or resume but never cleared.
     */
    companion object {
        var context: Context? = null
        var app: App? = null
        var currentActivity: Activity? = null
        var appOpenManager: AppOpenManager? = null
        var classes: MutableList<Class<*>> = ArrayList()
        /**
         * When true, the next foreground start skips the app-open ad, and the observer then resets
         * it to false.
         */
        var isOpenInter = false
    }

    /**
     * The repository is built on first access and holds this Application.
     */
    val fileRepository: FileRepository by lazy { FileRepositoryImpl(this) }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        app = this
        Preferences.init(this)
        NotificationHelper.buildNotificationChannels(this)

        setLanguagePrefKey(this, "recorder_pref")

        // Initialize Calldorado
        Calldorado.start(this)
        // Passes the inverse of acceptance, so do-not-sell is turned on whenever data selling has
        // not been accepted.
        Calldorado.setAdsDoNotSellMyData(
            this, !Calldorado.isDataSellAccepted(this)
        )
        // Custom colors for the Calldorado screens
        val colors = HashMap<Calldorado.ColorElement, Int>()
        colors[Calldorado.ColorElement.NavigationColor] = getColor(R.color.colorAccent)
        colors[Calldorado.ColorElement.TabIconButtonTextColor] = getColor(R.color.colorAccentButtonText)
        colors[Calldorado.ColorElement.SelectedTabIconColor] = getColor(R.color.colorIcon)
        colors[Calldorado.ColorElement.MainTextColor] = getColor(R.color.colorText)
        colors[Calldorado.ColorElement.DarkAccentColor] = getColor(R.color.colorAccent)
        Calldorado.setCustomColors(this, colors)
        Calldorado.setCustomView { AfterCallCustomView(it) }

        // Initialize FacebookSdk
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        FacebookSdk.setAutoLogAppEventsEnabled(true)

        // Initialize MetaLogger
        MetaLogger.init(this)

        // Initialize Pelririx Billing Stats
        PelririxBillingStats.initialise(this)

        // Forward Pelririx events to Meta and Firebase
        PelririxStats.listenToFirebaseEvents { eventName: String?, bundle: Bundle? ->
            MetaLogger.logEvent(eventName!!, bundle!!)
            // Each forwarded event goes to both the Meta logger and Firebase with the same name
            // and bundle.
            FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle)
        }

        // App open ads
        setAvoidMultipleClass(
            mutableListOf(
                SplashActivity::class.java,
                PermissionActivity::class.java,
                PremiumActivity::class.java,
                PromptActivity::class.java,
                CallerIdActivity::class.java
            )
        )

        // These callbacks keep `currentActivity` and the locale in step with each activity.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Runs when the process as a whole comes to the foreground, not on every activity
            // start.
            override fun onStart(owner: LifecycleOwner) {
                // Without phone-state permission, overlay permission and premium, an ad needs only
                // the class check. Otherwise the open count must also be at least 2: a count of 1
                // gives no ad, and a count of 2 gives one if the class is allowed.
                if (!hasPermissions(
                        this@App, arrayOf(Manifest.permission.READ_PHONE_STATE)
                    ) && !this@App.hasOverlayPermission() && !isPremium(
                        this@App
                    )
                ) {

                    // With no known activity the name is "", which matches no listed class, so
                    // only the ad checks decide.
                    if (!isOpenInter && isShowOpenAdsOnStart(if (currentActivity != null) currentActivity!!::class.java.name else "")) viewAppOpen(
                        this@App, false, false
                    )

                } else {
                    if (!isOpenInter && (applicationContext?.let { getAppOpenCount(it) } ?: 0) >= 2 && isShowOpenAdsOnStart(
                            if (currentActivity != null) currentActivity!!::class.java.name else ""
                        )
                    ) viewAppOpen(this@App, false, false)
                }

                // Clears the flag after one start, but only when an activity is known, so later
                // starts can show ads again.
                if (currentActivity != null && isOpenInter) {
                    isOpenInter = false
                }
            }
        })
    }

    /**
     * Returns true only when the name is not the Google ads activity, no app-open ad is showing,
     * and no listed class matches the name ignoring case. For example, SplashActivity's name gives
     * false.
     */
    fun isShowOpenAdsOnStart(classname: String): Boolean {
        return "com.google.android.gms.ads.AdActivity" != classname && !AppOpenManager.isShowingAd() && !classes.any {
            it.name.equals(classname, true)
        }
    }

    /**
     * Appends to the shared list without replacing it.
     */
    fun setAvoidMultipleClass(aClass: List<Class<*>>) {
        classes.addAll(aClass)
    }

    /**
     * Builds a new LocaleHelper for every call.
     */
    private fun applyLanguageChanges(activity: Activity) {
        LocaleHelper().applyLanguageChanges(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    /**
     * The locale is applied when each activity is created, and the remaining callbacks do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = applyLanguageChanges(activity)
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
