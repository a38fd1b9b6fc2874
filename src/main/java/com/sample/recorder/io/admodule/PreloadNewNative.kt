/*
 * Loads native ads from a list of unit ids, trying each in turn, and keeps at most one ready ad
 * per screen key in a map. Screens either take the stored ad, which triggers a preload of the
 * next, or load one straight to a listener.
 */
package com.sample.recorder.io.admodule

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

interface LoadNativeAdListener {
    fun onAdLoaded(ad: NativeAd)
}

// Loads native ads per screen key and keeps one preloaded for each key.
object PreloadNewNative {
    private val preloaded = HashMap<String, NativeAd>()

    fun isNativePreloadAvailable(context: Context, key: String, adList: List<String>) = preloaded[key] != null

    // Hands over the preloaded ad for key and preloads the next one.
    fun fetchNativePreloadAd(context: Context, key: String, adList: List<String>): NativeAd? =
        preloaded.remove(key).also { fetchPreloadNativeObject(context, key, null, adList) }

    // Tries the units of adList in order, the next after each failure; onEnd runs when all failed.
    // A loaded ad goes to the listener (and the next one is preloaded for key), or without a
    // listener is kept for key.
    fun fetchPreloadNativeObject(context: Context, key: String, onEnd: (() -> Unit)?, adList: List<String>,
        listener: LoadNativeAdListener? = null, index: Int = 0) {
        // Past the end of adList, including an empty list, onEnd runs if given and loading stops.
        val unitId = adList.getOrNull(index) ?: return onEnd?.invoke() ?: Unit
        AdLoader.Builder(context, unitId).forNativeAd { ad ->
            if (listener == null) preloaded[key] = ad
            else {
                listener.onAdLoaded(ad)
                // Another preload starts only when key has no stored ad.
                if (key !in preloaded) fetchPreloadNativeObject(context, key, null, adList)
            }
        }.withAdListener(object : AdListener() {
            // With two units, failures move on to index 1 and then 2, which is past the end and
            // ends the chain.
            override fun onAdFailedToLoad(adError: LoadAdError) =
                fetchPreloadNativeObject(context, key, onEnd, adList, listener, index + 1)
        }).build().loadAd(AdRequest.Builder().build())
    }
}
