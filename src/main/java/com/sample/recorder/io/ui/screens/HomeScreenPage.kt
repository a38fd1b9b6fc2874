/*
 * Picks the content of one pager page: the player on page 2, otherwise the recorder view in voice
 * or screen mode.
 */
package com.sample.recorder.io.ui.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.ui.models.RecorderModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pager page: 0 voice recorder, 1 screen recorder, 2 library. A screen refresh the recorder meets
 * when idle leads to the library.
 */
@Composable
fun HomeScreenPage(playerModel: PlayerModel, model: RecorderModel, scope: CoroutineScope, pagerState: PagerState,
                   showVideoMode: MutableState<Boolean>, tabPageState: MutableState<Int>, page: Int) {
    if (page == 2) {
        // The callback receives the library tab index, stores it and turns on video mode only for
        // tab 1.
        PlayerScreen(showVideoMode.value) {
            tabPageState.value = it
            showVideoMode.value = it == 1
        }
    } else {
        // The last argument scrolls to the library, launched in the caller's scope because
        // scrolling suspends.
        RecorderView(page == 1, playerModel) { scope.launch { scrollToThirdPage(pagerState) } }
    }
}
