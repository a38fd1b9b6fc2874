/*
 * Renders the screen-record tab caption in the shared fontName family at normal weight.
 */
package com.sample.recorder.io.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.sample.recorder.io.R
import com.sample.recorder.io.util.fontName

@Composable
@ExperimentalFoundationApi
fun NavScreenRecordLabel(pagerState: PagerState) {
    // The colour follows the same page-1 test as NavScreenRecordIcon, primary there and light grey
    // otherwise, so the label and icon change together whenever currentPage moves.
    Text(stringResource(id = R.string.nav_screen_record),
        color = if (pagerState.currentPage == 1) MaterialTheme.colorScheme.primary else Color.LightGray,
        fontFamily = fontName,
        fontWeight = FontWeight.Normal
    )
}
