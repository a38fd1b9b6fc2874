/*
 * Keeps Compose state in step with a Media3 Player. A listener copies playing, position and
 * duration on every event, and while playing a loop polls the position five times a second. The
 * slider and the two time labels read that state, and dragging the slider seeks the player.
 * playPause toggles playback, and MiniPlayerFabContent draws the matching icon.
 */
package com.sample.recorder.io.ui.components

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.media3.common.Player
import com.sample.recorder.io.R
import com.sample.recorder.io.util.fontName
import kotlinx.coroutines.delay

/** Position slider (seeks) with elapsed and total time; asks for dismissal when playback ends. */
@Composable
fun PlayerController(player: Player, onDismissRequest: (Boolean) -> Unit) {
    // Lets the listener, registered once per player, call the latest callback.
    val onDismiss by rememberUpdatedState(onDismissRequest)
    var position by remember { mutableLongStateOf(player.currentPosition) }
    // Media3 reports an unknown duration as a negative value, so it is held at 0 until known.
    var duration by remember { mutableLongStateOf(player.duration.coerceAtLeast(0L)) }
    var isPlaying by remember { mutableStateOf(player.isPlaying) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                isPlaying = player.isPlaying
                position = player.currentPosition
                duration = player.duration.coerceAtLeast(0L)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) onDismiss(true)
            }
        }
        player.addListener(listener)
        // The listener is removed when this leaves the composition or player changes, so no
        // updates reach state that is gone.
        onDispose { player.removeListener(listener) }
    }
    // Restarted whenever isPlaying changes, so the loop ends on pause.
    LaunchedEffect(isPlaying) {
        while (isPlaying) {
            position = player.currentPosition
            delay(200)
        }
    }
    Column(Modifier.fillMaxWidth()) {
        Slider(
            value = position.coerceIn(0L, duration).toFloat(),
            onValueChange = { position = it.toLong(); player.seekTo(position) },
            valueRange = 0f..duration.coerceAtLeast(1L).toFloat()
        )
        Row(Modifier.fillMaxWidth()) {
            // formatElapsedTime takes seconds: 125000 ms becomes 125 and shows as 02:05.
            Text(DateUtils.formatElapsedTime(position / 1000), fontFamily = fontName)
            Spacer(Modifier.weight(1f))
            Text(DateUtils.formatElapsedTime(duration / 1000), fontFamily = fontName)
        }
    }
}

fun Player.playPause() {
    if (isPlaying) pause()
    else {
        // A finished item is rewound first, so the button replays it from the start.
        if (playbackState == Player.STATE_ENDED) seekTo(0)
        play()
    }
}

@Composable
fun MiniPlayerFabContent(isPlaying: Boolean) {
    // Shows the action a press would take: pause while playing.
    if (isPlaying) Icon(Icons.Default.Pause, stringResource(R.string.pause))
    else Icon(Icons.Default.PlayArrow, stringResource(R.string.play))
}
