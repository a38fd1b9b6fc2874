/*
 * Hosts the Compose dashboard. It reads the "position" extra once, picks the opening recorder from
 * it, and switches between home and settings with one remembered destination, where null means
 * home. The RecorderModel comes from viewModels(), so composables that call viewModel with this
 * activity get the same instance.
 */
package com.sample.recorder.io.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.sample.recorder.io.enums.RecorderType
import com.sample.recorder.io.ui.destination.Destination
import com.sample.recorder.io.ui.models.RecorderModel
import com.sample.recorder.io.ui.screens.HomeScreen
import com.sample.recorder.io.ui.screens.SettingsScreen
import com.sample.recorder.io.ui.theme.RecordYouTheme

/**
 * The dashboard. Extra "position" (as the after-call buttons pass it): 0 voice recorder, 3 screen
 * recorder, 2 library.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model: RecorderModel by viewModels()
        val position = intent.getIntExtra("position", 0)

        setContent {
            RecordYouTheme {
                // Held with remember, so a recreated activity loses the choice and shows home
                // again.
                var destination by remember { mutableStateOf<Destination?>(null) }
                when (destination) {
                    Destination.Settings -> SettingsScreen { destination = null }
                    // 3 and 2 pick the video and library recorders. Any other value, including a
                    // missing extra read as 0, opens the audio recorder.
                    null -> HomeScreen(
                        initialRecorder = when (position) { 3 -> RecorderType.VIDEO; 2 -> RecorderType.LIBRARY; else -> RecorderType.AUDIO },
                        onNavigate = { destination = it },
                        onClickLanguage = {
                            // LanguageActivity starts a new dashboard when it is done.
                            startActivity(Intent(this, LanguageActivity::class.java).putExtra("dashboard", true))
                            finish()
                        },
                        model = model,
                        // HomeScreen reads it when a finished screen recording refreshes it: the library's video tab.
                        showVideoModeInitially = true
                    )
                }
            }
        }
    }
}
