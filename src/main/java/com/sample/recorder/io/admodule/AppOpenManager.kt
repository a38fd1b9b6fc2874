/*
 * Holds at most one app-open ad. It loads one on creation, hands it over once in showAdIfAvailable
 * and loads the next after the ad closes. On the splash with no ad ready, it waits for a load,
 * optionally behind a progress dialog, and then shows that ad. The shared showing flag turns away
 * requests while an ad is on screen.
 */
package com.sample.recorder.io.admodule

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.sample.recorder.io.App
import com.sample.recorder.io.databinding.ScreenProgressBinding

// Keeps one app-open ad loaded and shows it when the app opens or returns to the foreground.
class AppOpenManager {
    private var appOpenAd: AppOpenAd? = null

    init {
        // Skipped when App has no context yet; the first show request then starts a load instead.
        App.context?.let { load(it) }
    }

    /**
     * done gets the ad, or null on failure, and a loaded ad is also stored for the next show.
     */
    private fun load(context: Context, done: (AppOpenAd?) -> Unit = {}) =
        AppOpenAd.load(context, APP_OPEN_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                done(ad)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) = done(null)
        })

    // Without a loaded ad the splash waits for one (behind the progress dialog when showLoading);
    // elsewhere one is loaded for the next time. onDone runs once the ad is gone or none shows.
    fun showAdIfAvailable(activity: Activity, isSplash: Boolean, showLoading: Boolean, onDone: () -> Unit) {
        // showing is shared by every instance, so a request made during an ad returns straight
        // away.
        if (showing) return onDone()
        val ad = appOpenAd
        if (ad == null) {
            if (!isSplash) {
                load(activity.applicationContext)
                return onDone()
            }
            val dialog = if (showLoading) Dialog(activity).apply {
                setContentView(ScreenProgressBinding.inflate(layoutInflater).root)
                setCancelable(false)
                show()
            } else null
            load(activity.applicationContext) {
                dialog?.dismiss()
                // On success the ad is now stored, so the nested call shows it; passing isSplash
                // false keeps that call from waiting a second time.
                if (it == null) onDone() else showAdIfAvailable(activity, false, false, onDone)
            }
            return
        }
        // Cleared before showing so the same ad is never shown twice; end loads its successor.
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                showing = true
            }

            override fun onAdDismissedFullScreenContent() = end()
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = end()

            private fun end() {
                showing = false
                load(activity.applicationContext)
                onDone()
            }
        }
        ad.show(activity)
    }

    companion object {
        private var showing = false

        fun isShowingAd() = showing
    }
}
