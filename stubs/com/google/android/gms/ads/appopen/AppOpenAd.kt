// Stand-in for Google Mobile Ads' app-open ad (not served here): each load gives a test ad.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.TestFullScreenAd
import com.google.android.gms.ads.answer

class AppOpenAd private constructor(adUnitId: String) : TestFullScreenAd(adUnitId) {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            answer { callback.onAdLoaded(AppOpenAd(adUnitId)) }
    }
}
