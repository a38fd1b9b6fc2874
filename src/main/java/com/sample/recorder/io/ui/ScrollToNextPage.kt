/*
 * Jumps to the following page at once, without animation.
 */
package com.sample.recorder.io.ui

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.scrollToPage(pagerState.currentPage + 1)
}
