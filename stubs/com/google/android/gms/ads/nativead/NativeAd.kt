// Stand-in for Google Mobile Ads' native ads (not served here): a plain test ad whose headline,
// body and call to action are made from the unit id; NativeAdView records its impression.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

class NativeAd(adUnitId: String) {
    val headline: String? = "Test ad: $adUnitId"
    val body: String? = "Test ad body for $adUnitId"
    val callToAction: String? = "Open $adUnitId"
    val icon: Image? = null
    val starRating: Double? = null
    val mediaContent: MediaContent? = null
    val responseInfo: ResponseInfo? = ResponseInfo(AdapterResponseInfo("Test"))
    private var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) { paidListener = listener }

    internal fun recordImpression() = paidListener?.onPaidEvent(AdValue(0, "USD", 0L))

    abstract class Image { abstract val drawable: Drawable? }

    fun interface OnNativeAdLoadedListener { fun onNativeAdLoaded(ad: NativeAd) }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    // The asset views only matter to a real ad service's click and impression tracking.
    fun setHeadlineView(view: View) {}
    fun setBodyView(view: View) {}
    fun setCallToActionView(view: View) {}
    fun setIconView(view: View) {}
    fun setStarRatingView(view: View) {}
    fun setMediaView(view: MediaView) {}

    /**
     * Setting the ad here fires the paid-event listener at once with a zero USD value. In Google
     * Mobile Ads, paid events are not raised by setNativeAd itself; they carry the value reported
     * for the served ad.
     */
    fun setNativeAd(ad: NativeAd) = ad.recordImpression()
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaContent: MediaContent? = null
}
