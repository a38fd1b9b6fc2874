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
        // HomeScreen opens the library on a screen refresh: here for position 2 on the audio tab,
        // later after a screen recording on the video tab.
        if (position == 2) model.screenRefresh = true

        setContent {
            RecordYouTheme {
                var destination by remember { mutableStateOf<Destination?>(null) }
                when (destination) {
                    Destination.Settings -> SettingsScreen { destination = null }
                    null -> HomeScreen(
                        initialRecorder = if (position == 3) RecorderType.VIDEO else RecorderType.AUDIO,
                        onNavigate = { destination = it },
                        onClickLanguage = {
                            // LanguageActivity starts a new dashboard when it is done.
                            startActivity(Intent(this, LanguageActivity::class.java).putExtra("dashboard", true))
                            finish()
                        },
                        model = model,
                        showVideoModeInitially = position != 2
                    )
                }
            }
        }
    }
}
