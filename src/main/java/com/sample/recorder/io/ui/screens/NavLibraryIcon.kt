/*
 * Draws the library tab icon, tinted with the theme's primary colour only while the pager sits on
 * page index 2 and light grey on every other page.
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
fun NavLibraryIcon(pagerState: PagerState) {
    // currentPage is observable pager state, so moving between pages recomposes this and swaps the
    // tint. Page 2 is the page scrollToThirdPage targets.
    Image(painterResource(id = R.drawable.ic_nav_library),stringResource(id = R.string.nav_library),
        colorFilter = ColorFilter.tint(if (pagerState.currentPage == 2) MaterialTheme.colorScheme.primary else Color.LightGray)
    )
}
