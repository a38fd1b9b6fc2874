/*
 * Shows a bottom sheet where the user marks a start and an end point on the shared player's
 * timeline and then starts a trim of the given file. It shows a dialog that follows the model's
 * trimmer state. TrimmerModel holds all state shared across recompositions: the player, the two
 * timestamps and the job state. The screen reads these values and writes them from button
 * handlers. The media item is loaded and prepared when the sheet enters composition and stopped
 * when it leaves. The timestamps are cleared on entry, and trimming stays disabled until an end
 * point exists.
 */
package com.sample.recorder.io.ui.screens

import android.text.format.DateUtils
import android.widget.Toast
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.sample.recorder.io.R
import com.sample.recorder.io.enums.TrimmerState
import com.sample.recorder.io.ui.components.PlayerController
import com.sample.recorder.io.ui.components.playPause
import com.sample.recorder.io.ui.models.TrimmerModel
import com.sample.recorder.io.util.fontName

/**
 * Builds the trimmer UI for one input file. onDismissRequest runs when the sheet is swiped away or
 * when Done is pressed after a finished job. Both the sheet and the dialog read the model
 * directly, so any change to its state recomposes them.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationGraphicsApi::class)
@Composable
fun TrimmerScreen(onDismissRequest: () -> Unit, inputFile: DocumentFile) {
    // The model comes from the composition's ViewModel store through its factory. The player and
    // timestamps therefore survive recomposition and configuration changes, while local remember
    // state does not.
    val trimmerModel = viewModel<TrimmerModel>(factory = TrimmerModel.factory)
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current

    // Keyed on Unit, so the media item is set and prepared once per entry into composition, not on
    // every recomposition. onDispose only stops playback, and the player object stays with the
    // model.
    DisposableEffect(Unit) {
        val player = trimmerModel.player
        val mediaItem = MediaItem.Builder()
            .setUri(inputFile.uri)
            .build()
        player.setMediaItem(mediaItem)
        player.prepare()

        onDispose {
            player.stop()
        }
    }

    // Clears any range left in the retained model by an earlier trim. Starting at 0 with no end
    // keeps the trim button disabled until a new end point is picked.
    LaunchedEffect(Unit) {
        trimmerModel.startTimeStamp = 0L
        trimmerModel.endTimeStamp = null
    }

    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest()
        },
        sheetState = modalBottomSheetState
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            CenterAlignedTopAppBar(
                title = { Text(text = stringResource(R.string.trim)) }
            )

            // A preview surface is added only when the MIME type starts with "video". A null type
            // or an audio file gets no view. For video, weight(1f) lets the Box take the column
            // height the other rows leave free.
            inputFile.type?.let {
                if (it.startsWith("video")) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The factory runs once, and it binds the view to the same player the
                        // model owns. The built-in controller is turned off because
                        // PlayerController and the play/pause card below provide the controls.
                        AndroidView(
                            factory = { context ->
                                PlayerView(context).apply {
                                    player = trimmerModel.player
                                    useController = false
                                }
                            },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }

            PlayerController(trimmerModel.player) { }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A start point must lie before the current end. If no end is set, it must lie
                // before the player's duration. For example, with end 30000 ms and position 35000
                // ms the toast appears. When the duration is still unknown, Media3 reports
                // C.TIME_UNSET, which is negative, so the check fails. Together with the end
                // check, this keeps start below end whenever an end is set.
                Button(
                    onClick = {
                        val currentPosition = trimmerModel.player.currentPosition

                        if (currentPosition < (trimmerModel.endTimeStamp
                                ?: trimmerModel.player.duration)
                        )
                            trimmerModel.startTimeStamp = currentPosition
                        else
                            Toast.makeText(
                                context,
                                "Select valid start position",
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                ) {
                    // formatElapsedTime takes seconds, so the milliseconds are divided by 1000,
                    // and integer division drops the fraction. For example, 75500 ms becomes 75 s,
                    // shown as 01:15.
                    Text(
                        text = stringResource(R.string.start_timestamp)
                                + " "
                                + DateUtils.formatElapsedTime(trimmerModel.startTimeStamp / 1000),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontName
                    )
                }

                val player = trimmerModel.player
                ElevatedCard(
                    shape = CircleShape,
                    colors = CardDefaults.elevatedCardColors(
                        containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                        contentColor = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                ) {
                    // Starts as false whatever the player is doing, and changes only when the
                    // listener below reports a change. The icon can therefore show Play until the
                    // first callback arrives.
                    var playState by remember { mutableStateOf(false) }

                    // Keeps the play/pause icon in sync with the player
                    DisposableEffect(this) {
                        val updateState = object : Player.Listener {
                            override fun onIsPlayingChanged(isPlaying: Boolean) {
                                playState = isPlaying
                            }
                        }
                        // The listener is attached to the model-owned player, which outlives this
                        // composable.
                        player.addListener(updateState)

                        // Removing it here keeps a disposed composable from receiving callbacks
                        // and writing to its stale state.
                        onDispose {
                            player.removeListener(updateState)
                        }
                    }
                    // The icon choice depends only on playState, which the listener keeps current.
                    IconButton(onClick = { player.playPause() }) {
                        if (playState)
                            Icon(Icons.Default.Pause, stringResource(R.string.pause))
                        else
                            Icon(Icons.Default.PlayArrow, stringResource(R.string.play))
                    }
                }

                // An end point must be strictly after the start. For example, with start 10000 ms,
                // a position of 10000 ms or less shows the toast and keeps the old end.
                Button(
                    onClick = {
                        val currentPosition = trimmerModel.player.currentPosition

                        if (currentPosition > trimmerModel.startTimeStamp)
                            trimmerModel.endTimeStamp = currentPosition
                        else
                            Toast.makeText(
                                context,
                                "Select valid end position",
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                ) {
                    // While no end is chosen, the label shows the not_set string instead of a
                    // time.
                    Text(
                        text = stringResource(R.string.stop_timestamp)
                                + " "
                                + (trimmerModel.endTimeStamp?.let { DateUtils.formatElapsedTime(it / 1000) }
                            ?: stringResource(R.string.not_set)),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontName
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Enabled only once an end point exists. By the checks above, that end point is
                // later than the start.
                Button(
                    onClick = {
                        trimmerModel.startTrimmer(context, inputFile)
                    },
                    enabled = trimmerModel.endTimeStamp != null
                ) {
                    Text(text = stringResource(R.string.start_trimming))
                }
            }

            // Leaves empty room at the bottom of the sheet below the trim button.
            Spacer(Modifier.height(64.dp))
        }
    }

    // The dialog appears for any job state other than NoJob. notRunning is true when the job is in
    // none of the three states NoJob, Running or Success/Failed other than Running, so in practice
    // it marks a finished job.
    if (trimmerModel.trimmerState != TrimmerState.NoJob) {
        val notRunning = trimmerModel.trimmerState != TrimmerState.Running

        // Tapping outside closes the dialog only after the job has stopped, and it leaves the
        // sheet open. Done calls the caller's dismiss first and then resets the state to NoJob, so
        // both the sheet and the dialog close.
        AlertDialog(
            onDismissRequest = {
                if (notRunning)
                    trimmerModel.trimmerState = TrimmerState.NoJob
            },
            confirmButton = {
                Button(
                    onClick = {
                        onDismissRequest()
                        trimmerModel.trimmerState = TrimmerState.NoJob
                    },
                    enabled = notRunning
                ) {
                    Text(text = stringResource(R.string.button_done))
                }
            },
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(
                    MaterialTheme.colorScheme.surfaceColorAtElevation(
                        5.dp
                    )
                ),
            title = {
                when (trimmerModel.trimmerState) {
                    // This branch never shows anything, because the dialog is composed only when
                    // the state differs from NoJob.
                    TrimmerState.NoJob -> {}
                    TrimmerState.Running -> Text(
                        text = stringResource(R.string.trimming),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontName
                    )

                    TrimmerState.Success -> Text(
                        text = stringResource(R.string.trim_successful),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontName
                    )

                    TrimmerState.Failed -> Text(
                        text = stringResource(R.string.trim_failed),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontName
                    )
                }
            },
            text = {
                val animatedVector =
                    AnimatedImageVector.animatedVectorResource(R.drawable.ic_trimmer)

                Box(
                    modifier = Modifier.alpha(0.3f),
                    contentAlignment = Alignment.Center
                ) {
                    // Draws a tinted backdrop behind the animated icon. The Box's 0.3 alpha fades
                    // both images together.
                    Image(
                        painter = painterResource(R.drawable.blob),
                        contentDescription = null,
                        modifier = Modifier.size(350.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondaryContainer)
                    )
                    // atEnd follows notRunning. The vector stays at its start frame while the job
                    // runs and animates to its end frame once the state becomes anything other
                    // than Running.
                    Image(
                        painter = rememberAnimatedVectorPainter(
                            animatedImageVector = animatedVector,
                            atEnd = notRunning
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(250.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondaryContainer)
                    )
                }
            }
        )
    }
}
