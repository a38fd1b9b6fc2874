/*
 * Collects AdMob revenue details through chained setters and dispatches them as a single
 * ad-impression event. Callers can set the format, unit id, native ad and ad value in any order,
 * then call commit. Fields that are never set go out as zero, an empty string or AdFormat.Unknown.
 * When there is a native ad but no value yet, commit can wait until the ad's paid event supplies
 * the value before sending.
 */
package com.sample.recorder.io.cdo

import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.ads.AdFormat
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd

class GoogleEventBuilder {

    private var valueMicros: Long = 0
    private var currencyCode: String = ""
    private var precisionType: Int = 0
    private var adFormat: AdFormat = AdFormat.Unknown
    private var adUnitId: String = ""
    private var adSourceName: String = ""
    private var adValue: AdValue? = null
    private var nativeAd: NativeAd? = null

    fun setAdValue(adValue: AdValue): GoogleEventBuilder {

        this.adValue = adValue
        this.valueMicros = adValue.valueMicros
        this.currencyCode = adValue.currencyCode
        this.precisionType = adValue.precisionType

        return this
    }

    fun setNativeAd(nativeAd: NativeAd): GoogleEventBuilder {

        this.nativeAd = nativeAd
        // Becomes an empty string when the response info or the loaded adapter info is missing.
        this.adSourceName =
            nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName.orEmpty()

        return this
    }

    fun setAdFormat(adFormat: AdFormat): GoogleEventBuilder {
        this.adFormat = adFormat
        return this
    }

    fun setAdUnitId(adUnitId: String): GoogleEventBuilder {
        this.adUnitId = adUnitId
        return this
    }

    /**
     * A bare commit() call resolves to this overload, so it always sends at once, even when a
     * native ad's value has not arrived yet.
     */
    fun commit() {
        sendEvent()
    }

    fun commit(loadAdValueIfNeeded: Boolean = false) {
        if (nativeAd != null) {
            if (loadAdValueIfNeeded && adValue == null) {
                // Wait for the paid event to deliver the ad value before sending
                nativeAd?.setOnPaidEventListener { adValue ->
                    setAdValue(adValue)
                    sendEvent()
                }
            } else {
                sendEvent()
            }
        } else {
            sendEvent()
        }


    }

    private fun sendEvent() {
        PelririxStats.dispatchAdImpressionEvent(
            GoogleAdImpressionProvider(
                valueMicros = valueMicros,
                currencyCode = currencyCode,
                adFormat = adFormat,
                adMobAdUnitId = adUnitId,
                precisionType = precisionType,
                adMobAdSourceName = adSourceName
            )
        )
    }

}
