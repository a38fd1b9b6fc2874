/*
 * Drives recording from the activity-scoped RecorderModel, the same instance MainActivity holds.
 * When idle it shows one large record button. Screen capture first needs the system consent result
 * and audio first needs RECORD_AUDIO; each launcher's callback starts recording only on success.
 * While recording it shows pause or resume, chosen by state, next to stop, under the elapsed time
 * when the model has one.
 */
package com.sample.recorder.io.ui.components

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
import android.media.projection.MediaProjectionManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sample.recorder.io.R
import com.sample.recorder.io.enums.RecorderState
import com.sample.recorder.io.ui.common.hasPermissions
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.ui.models.RecorderModel
import com.sample.recorder.io.util.fontName

/** Record, pause / resume and stop for the voice recorder or (recordScreenMode) the screen recorder. */
@Composable
fun RecorderController(recordScreenMode: Boolean, playerModel: PlayerModel) {
    val context = LocalContext.current
    // The cast requires a ComponentActivity context; viewModel then scopes the model to that
    // activity.
    val model: RecorderModel = viewModel(context as ComponentActivity)
    // Only a grant starts recording; a refusal leaves the state idle.
    val audioPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) model.startAudioRecorder(context)
    }
    // A refused consent leaves the recorder idle.
    val screenCapture = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) model.startVideoRecorder(context, result.resultCode, result.data!!)
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Hidden while null. The value is read as seconds, so 75 shows as 01:15.
        model.recordedTime?.let {
            Text(text = DateUtils.formatElapsedTime(it), fontSize = 32.sp, fontFamily = fontName)
        }
        if (model.recorderState != RecorderState.IDLE) {
            Text(stringResource(if (recordScreenMode) R.string.recording_screen else R.string.recording_audio), fontFamily = fontName)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
            if (model.recorderState == RecorderState.IDLE) {
                ControlButton(if (recordScreenMode) R.drawable.ic_screen else R.drawable.ic_mic, R.string.record, 80) {
                    // Playback is paused before every start path, even one that still waits on
                    // consent or permission.
                    playerModel.player.pause()
                    if (recordScreenMode) {
                        // The consent screen's result reaches screenCapture, which passes
                        // resultCode and data on to startVideoRecorder.
                        screenCapture.launch((context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent())
                    } else if (context.hasPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))) {
                        model.startAudioRecorder(context)
                    } else {
                        audioPermission.launch(Manifest.permission.RECORD_AUDIO)
                    }
                }
            } else {
                // Any non-idle state other than RECORDING, that is PAUSED, offers resume.
                if (model.recorderState == RecorderState.RECORDING) {
                    ControlButton(R.drawable.ic_recording_pause, R.string.pause) { model.pauseRecording() }
                } else {
                    ControlButton(R.drawable.ic_recording_play, R.string.resume) { model.resumeRecording() }
                }
                ControlButton(R.drawable.ic_recording_stop, R.string.stop) { model.stopRecording() }
            }
        }
    }
}

/** The button's image with its word under it. */
@Composable
private fun ControlButton(icon: Int, label: Int, size: Int = 56, onClick: () -> Unit) {
    // The whole column, image and label, is one click target. Size is in dp: 56 unless given, and
    // the record button uses 80.
    Column(Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        // The label doubles as the image's description, so screen readers get a name for it.
        Image(
            painter = painterResource(icon),
            contentDescription = stringResource(label),
            modifier = Modifier.size(size.dp).clip(CircleShape)
        )
        Text(stringResource(label), fontFamily = fontName)
    }
}
