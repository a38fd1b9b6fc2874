/*
 * Wraps the player view in a column aligned to the top and start, passing the visibility flag and
 * callback straight through; the screen keeps no state of its own.
 */
package com.sample.recorder.io.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.sample.recorder.io.ui.components.PlayerView
import com.sample.recorder.io.ui.components.PlayerViewCallback

@Composable
fun PlayerScreen(
    visible: Boolean,
    playerViewCallback: PlayerViewCallback,
) {
    
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The visibility flag is passed by position as the first argument, and the callback by
        // name.
        PlayerView(
            visible,
            playerViewCallback = playerViewCallback
        )
    }
}
