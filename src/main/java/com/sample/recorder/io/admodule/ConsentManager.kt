/*
 * Wraps the consent SDK in one shared instance. gatherConsent refreshes the consent state and
 * shows any required form, and canRequestAds reports whether ads may be requested now.
 */
package com.sample.recorder.io.admodule

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

// Gathers the user's ad consent through Google's consent SDK.
class ConsentManager private constructor(context: Context) {
    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    val canRequestAds: Boolean get() = consentInformation.canRequestAds()

    // Updates the consent state and shows the form when one is required; onDone runs either way.
    fun gatherConsent(activity: Activity, onDone: () -> Unit) =
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            // Runs after the form closes or when no form is needed; the error callback below also
            // just calls onDone.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { onDone() }
        }, { onDone() })

    companion object {
        private var instance: ConsentManager? = null

        // The first caller's application context is kept, and later contexts are ignored.
        fun getInstance(context: Context) =
            instance ?: ConsentManager(context.applicationContext).also { instance = it }
    }
}
