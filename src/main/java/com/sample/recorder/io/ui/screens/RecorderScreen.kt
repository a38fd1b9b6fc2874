package com.sample.recorder.io.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sample.recorder.io.enums.RecorderState
import com.sample.recorder.io.ui.common.ResponsiveRecordScreenLayout
import com.sample.recorder.io.ui.components.RecorderController
import com.sample.recorder.io.ui.components.RecorderPreview
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.ui.models.RecorderModel

@Composable
fun RecorderView(
    recordScreenMode: Boolean, playerModel: PlayerModel, onClickLanguage: () -> Unit
) {
    val context = LocalContext.current
    // Requires the composition to run with a ComponentActivity as its context; any other context
    // makes this cast throw.
    val activity = context as ComponentActivity
    // Scoped to the activity, so other composables using the same owner share this RecorderModel
    // instance.
    val recorderModel: RecorderModel = viewModel(activity)
    // Re-runs whenever recorderState changes and acts only on the change to IDLE.
    LaunchedEffect(recorderModel.recorderState) {
        if (recorderModel.recorderState == RecorderState.IDLE) {
            if (recorderModel.recordedTime != null) {
                // Stops first, so loadFiles runs after the recording has ended.
                recorderModel.stopRecording()
                playerModel.loadFiles()
            }
            // Invoked only while IDLE, so it never fires during a recording.
            if (recorderModel.screenRefresh) {
                onClickLanguage.invoke()
            }
        }
    }
    Scaffold { paddingValues ->
        ResponsiveRecordScreenLayout(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
            topContent = {
                RecorderPreview(
                    recordScreenMode
                )
            },
            bottomContent = {
                RecorderController(
                    recordScreenMode, playerModel
                )
            })
    }
}
