/*
 * Wraps the Meta app-events logger. init reads the debug flag from default shared preferences,
 * sets up and activates the SDK, and creates the logger that every logEvent call needs. Before
 * init runs, events are dropped and setLoggingEnabled saves nothing, because the logger and the
 * preferences are both still null. The flag only controls local Logcat output and SDK debug mode.
 * It is read once in init, so a change made through setLoggingEnabled applies only from the next
 * init.
 */
package com.sample.recorder.io.cdo

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger

object MetaLogger {

    private const val TAG = "MetaLogger"
    private var isLoggingEnabled = false
    private var eventLogger: AppEventsLogger? = null
    private var sharedPreferences: SharedPreferences? = null

    private const val META_LOGGING_PREF_KEY = "meta_logging_enabled"
    private const val AD_CLICKED_EVENT = "ad_clicked"

    fun init(application: Application) {
        // Set properties
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
        isLoggingEnabled = isLoggingEnabled()

        FacebookSdk.setIsDebugEnabled(isLoggingEnabled)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(application)

        // Create instance of event logger
        eventLogger = AppEventsLogger.newLogger(application)
        log("Initialised (isLoggingEnabled=$isLoggingEnabled)")
    }

    fun logEvent(intent: Intent) {
        // Intents without an eventName extra are ignored. "ad_clicked" is renamed to "AdClick" so
        // it matches the name used by logAdClickedEvent.
        intent.getStringExtra("eventName")?.let { eventName ->
            logEvent(
                event = if (eventName == AD_CLICKED_EVENT) "AdClick" else eventName,
                eventParams = intent.getBundleExtra("eventParams")
            )
        }
    }

    fun logEvent(event: String, eventParams: Bundle? = null) {
        eventLogger?.let { logger ->
            val currencyParam: String? = eventParams?.getString("av_currency")
            // A missing key reads as 0.0, so an event counts as valued only when it has both a
            // currency and a positive revenue. For example, av_currency "USD" with av_revenue 0.25
            // logs value 0.25 with fb_currency "USD", while a revenue of 0 logs the bare event
            // name.
            val valueParam: Double = eventParams?.getDouble("av_revenue") ?: 0.0
            currencyParam?.let { currency ->
                if (valueParam > 0) {
                    val extraParams = Bundle()
                    extraParams.putString("fb_currency", currency)
                    logger.logEvent(event, valueParam, extraParams)

                    log(
                        "Logging Meta event: $event with params " +
                                "\n\tfb_currency = $currency " +
                                "\n\tvalue = $valueParam "
                    )

                } else {

                    logger.logEvent(event)
                    log("Logging Meta event: $event")
                }
            } ?: run {

                // With no currency, only the event name is logged and the other eventParams
                // entries are dropped.
                logger.logEvent(event)
                log("Logging Meta event: $event")
            }
        }
    }

    fun logAdClickedEvent() {
        eventLogger?.let { logger ->
            logger.logEvent("AdClick")
            log("Logging Meta event: AdClick")
        }
    }

    private fun log(message: String) {
        if (isLoggingEnabled) {
            Log.d(TAG, message)
        }
    }

    private fun isLoggingEnabled(): Boolean =
        sharedPreferences?.getBoolean(META_LOGGING_PREF_KEY, false) ?: false

    fun setLoggingEnabled(enabled: Boolean) {
        sharedPreferences?.let {
            it.edit().putBoolean(META_LOGGING_PREF_KEY, enabled).apply()
        }
    }
}
