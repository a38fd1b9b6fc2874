package com.sample.recorder.io.cdo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

// Used via ADB to control booleans in the App directly
// To enable app logging
// adb shell am broadcast -a audio.voice.recorder.screen.recorder.best.ENABLE_LOGGING --es provider meta
// To disable logging
// adb shell am broadcast -a audio.voice.recorder.screen.recorder.best.DISABLE_LOGGING --es provider meta
class LoggingControlReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.let {
            var enabled = false
            // Other actions return before the extras are read.
            when(it) {
                ACTION_ENABLE_LOGGING -> enabled = true
                ACTION_DISABLE_LOGGING -> enabled = false
                else -> {
                    return
                }
            }

            // The provider that'll be turned on / off
            intent.getStringExtra(EXTRA_LOGGING_PROVIDER)?.let { provider ->
                when(provider) {
                    // Only "meta" is handled; a missing or different provider extra changes
                    // nothing.
                    LOGGING_PROVIDER_META -> {
                        Log.d("LoggingControlReceiver", "Meta logging set to: $enabled")
                        // This only stores the preference. MetaLogger reads it in init, so its own
                        // Log.d output follows the new value from the next init.
                        MetaLogger.setLoggingEnabled(enabled)
                    }
                }
            }

        }
    }

    companion object {
        const val ACTION_ENABLE_LOGGING = "audio.voice.recorder.screen.recorder.best.ENABLE_LOGGING"
        const val ACTION_DISABLE_LOGGING = "audio.voice.recorder.screen.recorder.best.DISABLE_LOGGING"

        const val EXTRA_LOGGING_PROVIDER = "provider"

        const val LOGGING_PROVIDER_META = "meta"
    }
}
