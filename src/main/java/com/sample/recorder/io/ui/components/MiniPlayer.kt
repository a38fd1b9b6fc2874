/*
 * Plays one document file through the model's player inside a card with a title row, a controller
 * and a play/pause button. An effect keyed on the file loads its URI and starts playback, then
 * stops the player when the file changes or the card leaves composition. A second effect copies
 * the player's playing state into local state, which picks the button's icon. Dismissal reaches
 * the caller through onDismissRequest, either as true from the close button or as whatever
 * PlayerController reports.
 */
package com.sample.recorder.io.ui.components

import android.view.SoundEffectConstants
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.sample.recorder.io.R
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.util.fontName

@Composable
fun MiniPlayer(
        inputFile: DocumentFile,
        model: PlayerModel = viewModel(),
        onDismissRequest: (dismiss: Boolean) -> Unit
) {
    val view = LocalView.current
    // A new inputFile disposes the previous effect first, so the player is stopped before the next
    // item is set.
    DisposableEffect(inputFile) {
        model.player.let { player ->
            MediaItem.Builder().setUri(inputFile.uri).build().also {
                player.setMediaItem(it)
                // playWhenReady is set before prepare, so playback begins as soon as the item is
                // ready.
                player.playWhenReady = true
                player.prepare()
            }
            onDispose {
                // stop halts playback but keeps the model's player usable for a later file, unlike
                // release.
                player.stop()
            }
        }
    }
    ElevatedCard(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
        Column(
                modifier =
                        Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
                                .padding(top = 12.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                // A null name becomes empty text. For example, "take.m4a" shows "take", ".m4a" has
                // nothing before the dot so the full name stays, and "take" with no dot is shown
                // whole.
                val filename = inputFile.name ?: ""
                Text(
                        text = filename.substringBeforeLast(".").ifBlank { filename },
                        modifier = Modifier.weight(1F),
                        fontFamily = fontName,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.headlineSmall
                )
                IconButton(onClick = { onDismissRequest(true) }) {
                    Icon(Icons.Default.Close, stringResource(R.string.cancel))
                }
            }
            // The controller's value is forwarded unchanged to onDismissRequest.
            PlayerController(model.player) { onDismissRequest(it) }
            Spacer(modifier = Modifier.height(10.dp))

            val player = model.player
            // This starts false and changes only through the listener's callbacks, not from the
            // player's current state.
            var isPlaying by remember { mutableStateOf(false) }
            DisposableEffect(player) {
                // Mirrors the player's playing state into the FAB icon
                val listener = object : Player.Listener {
                    override fun onIsPlayingChanged(isPlay: Boolean) {
                        isPlaying = isPlay
                    }
                }
                player.addListener(listener)
                // Removing the listener stops the player from writing into state that has left
                // composition.
                onDispose { player.removeListener(listener) }
            }
            FloatingActionButton(
                    onClick = { view.playSoundEffect(SoundEffectConstants.CLICK)
                            player.playPause()
                    }
            ) { MiniPlayerFabContent(isPlaying) }
        }
    }
}
