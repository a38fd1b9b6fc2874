/*
 * Shows Google Mobile Ads in Compose: three native ad layouts, each with a matching loading
 * layout, and a banner built around an AdView. Each Custom composable keeps a nullable NativeAd in
 * remembered state keyed on key and adList. It starts a fetch in a LaunchedEffect and shows the
 * loading layout until the listener's onAdLoaded stores an ad. That state write causes
 * recomposition into the filled layout. The filled layouts copy the ad's assets into view-binding
 * views, and setNativeAd is called only after every asset view is registered and filled.
 */
package com.sample.recorder.io.admodule

import android.Manifest
import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.pelririx.android.stats.PelririxStats
import com.pelririx.android.stats.ads.AdFormat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.sample.recorder.io.R
import com.sample.recorder.io.cdo.GoogleEventBuilder
import com.sample.recorder.io.databinding.AdUnified200Binding
import com.sample.recorder.io.databinding.AdUnified200LoadingBinding
import com.sample.recorder.io.databinding.AdUnified65Binding
import com.sample.recorder.io.databinding.AdUnified65LoadingBinding
import com.sample.recorder.io.databinding.AdUnifiedBannerBinding
import com.sample.recorder.io.databinding.AdUnifiedBannerLoadingBinding
import com.sample.recorder.io.databinding.AdUnifiedSmallBinding
import com.sample.recorder.io.databinding.AdUnifiedSmallLoadingBinding
import com.sample.recorder.io.ui.common.hasPermissions

@Composable
fun BannerAdView(nativeAd : NativeAd){
    // The update block runs after inflation and again whenever recomposition passes a new
    // nativeAd. Asset views are registered on unified before the ad is attached at the end. Any
    // asset that is null is skipped, so its view keeps whatever the layout or an earlier ad left
    // in it.
    AndroidViewBinding(AdUnified65Binding::inflate,update={
        unified.setHeadlineView(adHeadline)
        unified.setBodyView(adBody)
        unified.setCallToActionView(adCallToAction)
        unified.setIconView(adAppIcon)
        unified.setStarRatingView(adStars)


        nativeAd.body?.let {
            // Only a non-null body replaces the text; a missing body leaves the previous text in
            // place.
            adBody.text = it
        }

        nativeAd.callToAction?.let {
            adCallToAction.text = it
        }

        nativeAd.headline?.let {
            adHeadline.text = it
        }
        nativeAd.icon?.let {
            adAppIcon.setImageDrawable(it.drawable)
        }
        nativeAd.starRating?.let {
            // starRating is a Double, so it is converted to Float before it is assigned to rating.
            adStars.rating = it.toFloat()
        }


        unified.setNativeAd(nativeAd)
    })
}

@Composable
fun NativeAdViewBannerLoading(){

    // There is no update block, so the placeholder layout stays static while it is shown.
    AndroidViewBinding(AdUnified65LoadingBinding::inflate)
}

@Composable
fun BannerAdCustom(key : String,adList : List<String>){
    val context = LocalContext.current
    // Keying remember on key and adList resets the state to null whenever either changes, so the
    // loading layout comes back until the new ad arrives.
    val mainNativeObject = remember(key,adList) { mutableStateOf<NativeAd?>(null) }

    // The effect restarts only when key or adList changes. The listener overrides only onAdLoaded,
    // so nothing here reacts to a failed fetch.
    LaunchedEffect(key,adList) {


        PreloadNewNative.fetchPreloadNativeObject(
            context,
            key,
            onEnd = null,
            adList,
            object : LoadNativeAdListener {
                override fun onAdLoaded(ad: NativeAd) {

                    // Writing the state recomposes this function, which switches the branch below
                    // from the loading layout to BannerAdView.
                    mainNativeObject.value = ad


                }
            }
        )


    }

    // A composable call returns Unit, which is non-null, so the run branch is taken only when no
    // ad is stored yet.
    mainNativeObject.value?.let {
        BannerAdView(nativeAd = it)
    } ?: kotlin.run {
        NativeAdViewBannerLoading()
    }
}

@Composable
fun MediumAdView(nativeAd : NativeAd){
    // This works the same way as the banner-height layout, but also binds the media view and sets
    // its mediaContent when the ad has any.
    AndroidViewBinding(AdUnified200Binding::inflate,update={
        unified.setMediaView(adMedia)
        unified.setHeadlineView(adHeadline)
        unified.setBodyView(adBody)
        unified.setCallToActionView(adCallToAction)
        unified.setIconView(adAppIcon)
        unified.setStarRatingView(adStars)


        nativeAd.body?.let {
            adBody.text = it
        }

        nativeAd.callToAction?.let {
            adCallToAction.text = it
        }

        nativeAd.headline?.let {
            adHeadline.text = it
        }
        nativeAd.icon?.let {
            adAppIcon.setImageDrawable(it.drawable)
        }

        nativeAd.mediaContent?.let {
            // Ads without media content leave adMedia without content, but it is still registered
            // as the media view.
            adMedia.mediaContent = it
        }

        nativeAd.starRating?.let {
            adStars.rating = it.toFloat()
        }


        unified.setNativeAd(nativeAd)
    })
}

@Composable
fun NativeAdViewMediumLoading(){

    AndroidViewBinding(AdUnified200LoadingBinding::inflate)
}

@Composable
fun MediumAdCustom(key : String,adList : List<String>){

    val context = LocalContext.current
    // Like the banner version, this state is reset to null when key or adList changes.
    val mainNativeObject = remember(key,adList) { mutableStateOf<NativeAd?>(null) }

    LaunchedEffect(key,adList) {


        // Results arrive only through onAdLoaded; onEnd is passed as null.
        PreloadNewNative.fetchPreloadNativeObject(
            context,
            key,
            onEnd = null,
            adList,
            object : LoadNativeAdListener {
                override fun onAdLoaded(ad: NativeAd) {

                    mainNativeObject.value = ad


                }
            }
        )


    }

    mainNativeObject.value?.let {
        MediumAdView(nativeAd = it)
    } ?: kotlin.run {
        NativeAdViewMediumLoading()
    }
}

@Composable
fun SmallAdView(nativeAd : NativeAd){
    // The small layout registers no media or star-rating view; only headline, body, call to action
    // and icon are bound.
    AndroidViewBinding(AdUnifiedSmallBinding::inflate,update={
        unified.setHeadlineView(adHeadline)
        unified.setBodyView(adBody)
        unified.setCallToActionView(adCallToAction)
        unified.setIconView(adAppIcon)


        nativeAd.body?.let {
            adBody.text = it
        }

        nativeAd.callToAction?.let {
            adCallToAction.text = it
        }

        nativeAd.headline?.let {
            adHeadline.text = it
        }
        nativeAd.icon?.let {
            adAppIcon.setImageDrawable(it.drawable)
        }


        unified.setNativeAd(nativeAd)

    })
}

@Composable
fun NativeAdViewSmallLoading(){
    AndroidViewBinding(AdUnifiedSmallLoadingBinding::inflate)
}

@Composable
fun SmallAdCustom(key : String,adList : List<String>){
    val context = LocalContext.current
    val mainNativeObject = remember(key,adList) { mutableStateOf<NativeAd?>(null) }

    LaunchedEffect(key,adList) {

        // Use an already preloaded ad when there is one, otherwise load a new one
        if(PreloadNewNative.isNativePreloadAvailable(context,key,adList))
            // A preloaded ad is assigned straight from the effect, with no listener. It is shown
            // on the next recomposition.
            mainNativeObject.value = PreloadNewNative.fetchNativePreloadAd(context,key,adList)
        else {


            // When nothing is preloaded, the ad is loaded through the same listener path as the
            // other two sizes.
            PreloadNewNative.fetchPreloadNativeObject(
                context,
                key,
                onEnd = null,
                adList,
                object : LoadNativeAdListener {
                    override fun onAdLoaded(ad: NativeAd) {

                        mainNativeObject.value = ad


                    }
                }
            )
        }


    }

    mainNativeObject.value?.let {
        SmallAdView(nativeAd = it)
    } ?: kotlin.run {
        NativeAdViewSmallLoading()
    }
}

@Composable
fun BannerAdView(context : Activity){

    // The update block can run again on recomposition, so existing children are cleared first to
    // keep a single placeholder or banner in the container, and a banner cleared away is destroyed.
    // The container height is the banner height plus 5 dp, converted to pixels; a 50 dp banner at
    // density 2.0 gives 110 px. Premium
    // users, and users who have granted READ_PHONE_STATE, get BANNER_ID; everyone else gets
    // BANNER_NON_CDO_ID.
    AndroidViewBinding(AdUnifiedBannerBinding::inflate,update={

        (root.getChildAt(0) as? AdView)?.destroy()
        if(root.childCount > 0)
            root.removeAllViews()

        val adSize = getAdSize(context)
        val pixelDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (adSize.height + 5).toFloat(),context.resources.displayMetrics).toInt()
        val cParams = root.layoutParams
        root.setBackgroundResource(R.color.colorNativeBg)
        // Placeholder shown until the banner has loaded
        val shimmerLayout = AdUnifiedBannerLoadingBinding.inflate(LayoutInflater.from(context),null,false)
        shimmerLayout.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        cParams.height = pixelDp
        root.layoutParams = cParams
        root.addView(shimmerLayout.root)


        val adView = AdView(context)
        adView.setAdSize(adSize)
        adView.adUnitId = if(context.isPremium() || context.hasPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE)))
            BANNER_ID
        else BANNER_NON_CDO_ID
        adView.adListener = object : AdListener() {
            // Placeholder and banner share one container, and the banner is added only once it has
            // content, so the shimmer stays until this callback runs.
            override fun onAdLoaded() {
                super.onAdLoaded()

                // This clears the shimmer placeholder so the banner becomes the container's only
                // child.
                if(root.childCount > 0)
                    root.removeAllViews()

                root.addView(adView)

                // The viewed event recomputes the unit id with the same premium and permission
                // rule used for adUnitId, evaluated when the callback fires.
                PelririxStats.dispatchAdViewedEvent(  if(context.isPremium() || context.hasPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE)))
                    BANNER_ID
                else BANNER_NON_CDO_ID)
            }

            // Only the superclass is called, so after a failure the container keeps showing the
            // placeholder at the reserved height.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
            }
        }

        adView.onPaidEventListener = OnPaidEventListener { adValue ->
            GoogleEventBuilder()
                .setAdUnitId(if(context.isPremium() || context.hasPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE)))BANNER_ID
                else BANNER_NON_CDO_ID)
                .setAdValue(adValue)
                .setAdFormat(AdFormat.Banner)
                .commit()

        }
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    })
}
