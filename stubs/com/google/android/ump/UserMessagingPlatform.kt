// Stand-in for Google's consent SDK (UMP, not served here): no consent form is required, so every
// update succeeds, no form is shown and ads may be requested.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.answer

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder { fun build() = ConsentRequestParameters() }
}

fun interface OnConsentFormDismissedListener { fun onConsentFormDismissed(formError: FormError?) }

class ConsentInformation internal constructor() {
    fun interface OnConsentInfoUpdateSuccessListener { fun onConsentInfoUpdateSuccess() }
    fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure(formError: FormError) }

    /**
     * The activity and params are ignored, so debug or test settings in the parameters change
     * nothing here. onFailure is never called, unlike the real UMP SDK, which can report a failed
     * update to it.
     */
    fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener, onFailure: OnConsentInfoUpdateFailureListener) =
        answer { onSuccess.onConsentInfoUpdateSuccess() }

    fun canRequestAds() = true
}

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = consentInformation

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: OnConsentFormDismissedListener) =
        answer { listener.onConsentFormDismissed(null) }
}
