/*
 * Jumps the pager to page 0 at once, without animation, and must be called from a coroutine.
 */
package com.sample.recorder.io.ui.screens

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.scrollToPage(0)
}
