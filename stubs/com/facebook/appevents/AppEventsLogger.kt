// Stand-in for the Facebook SDK's app-event logger (not served here): keeps each event in `events`
// (readable by a test), sends nothing.
package com.facebook.appevents

import android.app.Application
import android.content.Context
import android.os.Bundle

class AppEventsLogger private constructor() {
    data class Event(val name: String, val valueToSum: Double? = null, val params: Bundle? = null)

    fun logEvent(name: String) { events += Event(name) }
    fun logEvent(name: String, valueToSum: Double, params: Bundle?) { events += Event(name, valueToSum, params) }

    companion object {
        val events = mutableListOf<Event>()
        fun activateApp(app: Application) {}
        fun newLogger(ctx: Context) = AppEventsLogger()
    }
}
