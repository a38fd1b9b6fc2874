// Stand-in for Google Mobile Ads' interstitial (not served here): each load gives a test ad.
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.TestFullScreenAd
import com.google.android.gms.ads.answer

class InterstitialAd private constructor(adUnitId: String) : TestFullScreenAd(adUnitId) {
    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            answer { callback.onAdLoaded(InterstitialAd(adUnitId)) }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
