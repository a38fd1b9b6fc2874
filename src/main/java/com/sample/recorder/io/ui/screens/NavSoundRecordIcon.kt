/*
 * Draws the voice-recording tab icon, tinted primary only when the pager is on page index 0, the
 * first page and the one scrollToFirstPage returns to.
 */
package com.sample.recorder.io.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sample.recorder.io.R

@Composable
@ExperimentalFoundationApi
fun NavSoundRecordIcon(pagerState: PagerState) {
    // With the pages used here, this icon is light grey on pages 1 and 2. The tint is recomputed
    // from currentPage on every recomposition, so it needs no state of its own.
    Image(
        painter = painterResource(id = R.drawable.ic_nav_voice),
        contentDescription = stringResource(id = R.string.nav_sound_record),
        colorFilter = ColorFilter.tint(if (pagerState.currentPage == 0) MaterialTheme.colorScheme.primary else Color.LightGray)
    )
}
