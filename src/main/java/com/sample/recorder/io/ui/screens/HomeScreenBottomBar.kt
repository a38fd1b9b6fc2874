/*
 * Draws the three-item navigation bar under the home pager. Each item is highlighted when its page
 * is current. A click plays the click sound and scrolls the pager in the given scope. All items
 * are disabled unless the recorder is IDLE, so the pager cannot be left while recording or paused.
 */
package com.sample.recorder.io.ui.screens

import android.view.SoundEffectConstants
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.sample.recorder.io.R
import com.sample.recorder.io.enums.RecorderState
import com.sample.recorder.io.ui.models.RecorderModel
import com.sample.recorder.io.util.fontName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Voice, screen and library tabs that scroll the pager; locked while a recording runs.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeScreenBottomBar(model: RecorderModel, pagerState: PagerState, view: View, scope: CoroutineScope) {
    val idle = model.recorderState == RecorderState.IDLE
    // Takes a suspend scroll function because pager scrolls must run in a coroutine; the sound
    // plays at once, before the scroll.
    fun go(scroll: suspend (PagerState) -> Unit) {
        view.playSoundEffect(SoundEffectConstants.CLICK)
        scope.launch { scroll(pagerState) }
    }
    NavigationBar {
        NavigationBarItem(selected = pagerState.currentPage == 0, enabled = idle, onClick = { go(::scrollToFirstPage) },
            icon = { NavSoundRecordIcon(pagerState) }, label = { NavSoundRecordLabel(pagerState) })
        NavigationBarItem(selected = pagerState.currentPage == 1, enabled = idle, onClick = { go(::scrollToSecondPage) },
            icon = { NavScreenRecordIcon(pagerState) }, label = { NavScreenRecordLabel(pagerState) })
        // The library label is built inline: the primary colour when its page is current, light
        // grey otherwise.
        NavigationBarItem(selected = pagerState.currentPage == 2, enabled = idle, onClick = { go(::scrollToThirdPage) },
            icon = { NavLibraryIcon(pagerState) }, label = {
                Text(stringResource(R.string.nav_library), fontFamily = fontName,
                    color = if (pagerState.currentPage == 2) MaterialTheme.colorScheme.primary else Color.LightGray)
            })
    }
}
