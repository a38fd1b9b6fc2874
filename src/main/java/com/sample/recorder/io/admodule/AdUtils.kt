/*
 * Ad helpers: premium status and an app-open counter kept in one private preferences file,
 * app-open requests passed on to App's AppOpenManager, SDK start-up, interstitial preloading into
 * interstitialAd, and banner sizing.
 */
package com.sample.recorder.io.admodule

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.sample.recorder.io.App

// Google's test units; the release units replace them.
const val BANNER_ID = "ca-app-pub-3940256099942544/6300978111"
const val BANNER_NON_CDO_ID = "ca-app-pub-3940256099942544/9214589741"
const val APP_OPEN_ID = "ca-app-pub-3940256099942544/9257395921"
const val INTER_ID = "ca-app-pub-3940256099942544/1033173712"

// The interstitial loaded by loadInterAd, kept until it is shown.
var interstitialAd: InterstitialAd? = null

/**
 * The premium flag and the open counter both live in this one file, so clearing it resets both.
 */
private val Context.adPrefs get() = getSharedPreferences("ad_prefs", Context.MODE_PRIVATE)

fun Context.isPremium() = adPrefs.getBoolean("is_premium", false)

/**
 * Java also sees the extension above as isPremium(Context), so this overload needs another JVM
 * name to avoid a clash.
 */
@JvmName("isPremiumOf")
fun isPremium(context: Context) = context.isPremium()

/**
 * apply writes to disk in the background, and the new value is readable at once within this
 * process.
 */
fun Context.setPremium(premium: Boolean) = adPrefs.edit().putBoolean("is_premium", premium).apply()

fun Context.getAppOpenCount() = adPrefs.getInt("app_open_count", 0)

@JvmName("getAppOpenCountOf")
fun getAppOpenCount(context: Context) = context.getAppOpenCount()

/**
 * Reads and then writes, so from 0 the first call stores 1.
 */
fun Context.incrementAppOpenCount() = adPrefs.edit().putInt("app_open_count", getAppOpenCount() + 1).apply()

// Shows the app-open ad on the given activity, or else on the current one, then calls onDone.
fun viewAppOpen(context: Context, isSplash: Boolean, showLoading: Boolean, onDone: () -> Unit = {}) {
    // A non-Activity context falls back to the activity that App tracks as current.
    val activity = context as? Activity ?: App.currentActivity
    val manager = App.appOpenManager
    // With nothing to show the ad on, onDone still runs so the caller's flow continues.
    if (activity == null || manager == null) onDone()
    else manager.showAdIfAvailable(activity, isSplash, showLoading, onDone)
}

/**
 * showLoading follows isSplash, so only the splash gets the progress dialog while it waits.
 */
fun Activity.viewAppOpen(isSplash: Boolean, onDone: () -> Unit) = viewAppOpen(this, isSplash, isSplash, onDone)

// Starts the Mobile Ads SDK, then runs onDone.
fun Activity.init(onDone: () -> Unit) = MobileAds.initialize(this) { onDone() }

fun Activity.loadInterAd() = InterstitialAd.load(this, INTER_ID, AdRequest.Builder().build(),
    object : InterstitialAdLoadCallback() {
        // Only success is handled, so a failed load leaves interstitialAd as it was.
        override fun onAdLoaded(ad: InterstitialAd) { interstitialAd = ad }
    })

fun getPolicyLink() = "https://example.com/privacy-policy"

// Anchored adaptive banner as wide as the screen.
fun getAdSize(activity: Activity): AdSize {
    val metrics = activity.resources.displayMetrics
    // widthPixels / density is the screen width in dp; for example, 1080 / 2.625 gives 411.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt())
}
