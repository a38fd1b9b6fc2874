/*
 * An extension that reports the user's acceptance of the SDK's conditions to the Calldorado SDK
 * from any Context.
 */
package com.sample.recorder.io.cdo

import android.content.Context
import com.calldorado.Calldorado

/**
 * Both the EULA and the privacy policy are accepted together in one call, each mapped to true.
 */
fun Context.eulaAccepted() {
    Calldorado.acceptConditions(this, HashMap<Calldorado.Condition, Boolean>().apply {
        put(Calldorado.Condition.EULA, true)
        put(Calldorado.Condition.PRIVACY_POLICY, true)
    })
}
