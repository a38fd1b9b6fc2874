/*
 * Jumps the pager straight to page 1, the screen-record page, without animation.
 */
package com.sample.recorder.io.ui.screens

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToSecondPage(pagerState: PagerState) {
    pagerState.scrollToPage(1)
}
