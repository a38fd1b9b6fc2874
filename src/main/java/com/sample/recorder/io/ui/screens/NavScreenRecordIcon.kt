/*
 * Draws the screen-record tab icon, highlighted in the theme's primary colour only while the pager
 * is on page index 1, the page scrollToSecondPage selects.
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
fun NavScreenRecordIcon(pagerState: PagerState) {
    // The nav_screen_record string serves as this content description and as the matching label's
    // text, keeping icon and label in step. On pages 0 or 2 the tint is light grey.
    Image(painterResource(id = R.drawable.ic_nav_screen), stringResource(id = R.string.nav_screen_record),
        colorFilter = ColorFilter.tint(if (pagerState.currentPage == 1) MaterialTheme.colorScheme.primary else Color.LightGray)
    )
}
