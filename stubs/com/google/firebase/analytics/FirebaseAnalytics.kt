// Stand-in for Firebase Analytics (not served here): keeps each event in `events` (readable by a
// test), sends nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /**
     * Events are stored without any name checks, unlike Firebase Analytics, which drops invalid or
     * reserved event names.
     */
    fun logEvent(name: String, params: Bundle?) { events += name to params }

    companion object {
        private val instance = FirebaseAnalytics()
        val events = mutableListOf<Pair<String, Bundle?>>()
        fun getInstance(ctx: Context) = instance
    }
}
