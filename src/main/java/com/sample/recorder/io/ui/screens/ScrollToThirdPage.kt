/*
 * Jumps the pager straight to page 2, the library page, without animation.
 */
package com.sample.recorder.io.ui.screens

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToThirdPage(pagerState: PagerState) {
    pagerState.scrollToPage(2)
}
