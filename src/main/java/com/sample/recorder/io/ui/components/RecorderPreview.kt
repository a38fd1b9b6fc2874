/*
 * Shows a fixed screen-record icon when isScreenAccess is true. Otherwise it draws a waveform of
 * recordedAmplitudes from the activity-scoped RecorderModel and cross-fades whenever that value
 * changes.
 */
package com.sample.recorder.io.ui.components

import androidx.activity.ComponentActivity
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sample.recorder.io.R
import com.sample.recorder.io.ui.common.BlobIconBox
import com.sample.recorder.io.ui.models.RecorderModel

@Composable
fun RecorderPreview(isScreenAccess: Boolean) {
  // Scoped to the hosting activity, so it shares one RecorderModel with callers that request it
  // the same way. The cast requires the context to be a ComponentActivity.
  val model: RecorderModel = viewModel(LocalContext.current as ComponentActivity)
  if (isScreenAccess) {
    BlobIconBox(icon = R.drawable.ic_screen_record)
  } else {
    // Crossfade compares targetState by equality, so a fade runs only when recordedAmplitudes
    // becomes an unequal value.
    Crossfade(
      targetState = model.recordedAmplitudes, modifier = Modifier.fillMaxSize()
    ) { recordedAmplitudes ->
      AnimatedLineWaveFormView(
        modifier = Modifier.fillMaxSize(),
        recordedAmplitudes = recordedAmplitudes,
        strokeCap = StrokeCap.Square,
        style = Stroke(width = 1f)
      )
    }
  }
}
