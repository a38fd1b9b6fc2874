/*
 * Picks the pager button's label: the next string on every page but the last and the done string
 * on the last. With 3 pages, pages 0 and 1 show next and page 2 shows done, which matches the
 * click logic.
 */
package com.sample.recorder.io.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.sample.recorder.io.R
import com.sample.recorder.io.util.fontName

@Composable
internal fun RowScope.NavButtonLabel(pagerState: PagerState) {
    Text(
        stringResource(
            if (pagerState.currentPage < pagerState.pageCount - 1) R.string.button_next else R.string.button_done
        ),
        fontWeight = FontWeight.Medium,
        fontFamily = fontName
    )
}
