// Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad service is rebuilt.
// Each load is answered on the main thread with a plain test ad whose texts come from the unit id.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd

internal fun answer(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        answer { listener.onInitializationComplete(InitializationStatus()) }
}

class AdRequest private constructor() {
    class Builder { fun build() = AdRequest() }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        // Anchored adaptive banner: 15% of the screen height, kept between 50 and 90 dp.
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (context.resources.configuration.screenHeightDp * 15 / 100).coerceIn(50, 90))
    }
}

open class AdError(val code: Int, val message: String)
class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener { fun onPaidEvent(adValue: AdValue) }

class AdapterResponseInfo(val adSourceName: String)
class ResponseInfo(val loadedAdapterResponseInfo: AdapterResponseInfo?)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

// Base of the stand-in's full-screen ads (interstitial, app open): reports shown, then dismissed.
abstract class TestFullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * A real full-screen ad stays up until the user closes it. Here dismissal is posted to the
     * main looper with no input, and a failure to show is never reported.
     */
    fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        answer { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }
}

// A banner: once loaded it shows the test ad's text and reports a paid event of zero value.
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var onPaidEventListener: OnPaidEventListener? = null
    private var size: AdSize? = null

    fun setAdSize(adSize: AdSize) { size = adSize }

    /**
     * Every load succeeds in this stub, and onAdFailedToLoad is never called. The real banner
     * loads over the network and can fail; here the chosen size only sets the text view's height,
     * 50 dp when none was set.
     */
    fun loadAd(request: AdRequest) = answer {
        removeAllViews()
        addView(TextView(context).apply {
            text = "Test ad: $adUnitId"
            height = ((size?.height ?: 50) * resources.displayMetrics.density).toInt()
        })
        adListener?.onAdLoaded()
        onPaidEventListener?.onPaidEvent(AdValue(0, "USD", 0L))
    }

    // A destroyed banner reports nothing more.
    fun destroy() { adListener = null; onPaidEventListener = null }
}

class AdLoader private constructor(private val context: Context, private val adUnitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?, private val listener: AdListener?) {

    fun loadAd(request: AdRequest) = answer {
        onLoaded?.onNativeAdLoaded(NativeAd(adUnitId))
        listener?.onAdLoaded()
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null
        fun forNativeAd(l: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = l }
        fun withAdListener(l: AdListener) = apply { listener = l }
        fun build() = AdLoader(context, adUnitId, onLoaded, listener)
    }
}

interface MediaContent
