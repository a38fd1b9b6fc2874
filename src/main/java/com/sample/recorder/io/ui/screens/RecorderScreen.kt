/*
 * Shows a recording preview above the recording controls inside a scaffold. The recorder and
 * canvas view models are scoped to the hosting activity, so other composables under that activity
 * share them. When the recorder turns idle, an effect finishes the recording and reloads the
 * player's files. While the screen is being recorded, a drawing canvas and mode chips sit over the
 * preview.
 */
package com.sample.recorder.io.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sample.recorder.io.R
import com.sample.recorder.io.canvas_overlay.CanvasViewModel
import com.sample.recorder.io.canvas_overlay.DrawMode
import com.sample.recorder.io.canvas_overlay.MainCanvas
import com.sample.recorder.io.enums.RecorderState
import com.sample.recorder.io.ui.common.ResponsiveRecordScreenLayout
import com.sample.recorder.io.ui.components.RecorderController
import com.sample.recorder.io.ui.components.RecorderPreview
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.ui.models.RecorderModel

@Composable
fun RecorderView(
    recordScreenMode: Boolean, playerModel: PlayerModel, onShowLibrary: () -> Unit
) {
    val context = LocalContext.current
    // The cast needs this composable to be hosted by a ComponentActivity; any other context makes
    // it throw.
    val activity = context as ComponentActivity
    val recorderModel: RecorderModel = viewModel(activity)
    val canvasModel: CanvasViewModel = viewModel(activity)
    // Seeded once from the canvas path; each chip click writes both this state and the path, so
    // the highlighted chip and the drawing mode stay in step.
    var drawMode by remember { mutableStateOf(canvasModel.currentPath.drawMode) }
    // Restarts whenever recorderState changes, including on the first composition.
    LaunchedEffect(recorderModel.recorderState) {
        if (recorderModel.recorderState == RecorderState.IDLE) {
            // A non-null recordedTime marks a finished take, so it is stopped and the player's
            // file list is reloaded.
            if (recorderModel.recordedTime != null) {
                recorderModel.stopRecording()
                playerModel.loadFiles()
            }
            // The library opens only when the model asks for a screen refresh.
            if (recorderModel.screenRefresh) {
                onShowLibrary.invoke()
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
                // While the screen is recorded, strokes drawn over the preview are captured with it.
                if (recordScreenMode && recorderModel.recordingOn) {
                    MainCanvas(canvasModel)
                    Row {
                        // One chip per DrawMode entry; Draw gets the draw label, and every other
                        // mode gets the erase label.
                        DrawMode.entries.forEach { mode ->
                            FilterChip(drawMode == mode, onClick = { drawMode = mode; canvasModel.currentPath.drawMode = mode },
                                label = { Text(stringResource(if (mode == DrawMode.Draw) R.string.draw_mode else R.string.erase_mode)) })
                        }
                    }
                }
            },
            bottomContent = {
                RecorderController(
                    recordScreenMode, playerModel
                )
            })
    }
}
