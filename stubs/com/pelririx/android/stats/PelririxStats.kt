// Stand-in for the Pelririx stats SDK (not served here): hands each dispatched event to the listener
// with its name and a Bundle of the values given (revenue in units as "av_revenue", "av_currency").
package com.pelririx.android.stats

import android.os.Bundle
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider

object PelririxStats {
    private var listener: ((String?, Bundle?) -> Unit)? = null

    fun listenToFirebaseEvents(listener: (String?, Bundle?) -> Unit) { this.listener = listener }

    fun dispatchAdViewedEvent(adUnitId: String) =
        listener?.invoke("ad_viewed", Bundle().apply { putString("ad_unit_id", adUnitId) })

    fun dispatchAdImpressionEvent(p: GoogleAdImpressionProvider) = listener?.invoke("ad_impression", Bundle().apply {
        putDouble("av_revenue", p.valueMicros / 1_000_000.0)
        putString("av_currency", p.currencyCode)
        putString("ad_format", p.adFormat.name)
        putString("ad_unit_id", p.adMobAdUnitId)
        putInt("precision_type", p.precisionType)
        putString("ad_source", p.adMobAdSourceName)
    })
}
