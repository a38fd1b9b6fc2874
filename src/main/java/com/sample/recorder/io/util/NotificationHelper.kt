/*
 * Creates the low-importance notification channel used by the screen recorder.
 */
package com.sample.recorder.io.util

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.sample.recorder.io.R

object NotificationHelper {
    /**
     * Notifications must use this exact id to land in the channel.
     */
    const val RECORDER_CHANNEL = "screen_recorder"

    fun buildNotificationChannels(context: Context) {
        // Creating a channel that already exists only updates its name, so calling this at every
        // start is harmless.
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(RECORDER_CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.screen_recorder)).build()
        )
    }
}
