/*
 * Builds a Compose screen with a horizontal pager over the entries of pages and one button beneath
 * it. The pager's count comes from pages.size and IntroPage reads the same list by index, so both
 * stay in step. The click handler and NavButtonLabel test the same last-page condition, so the
 * label and the action always agree.
 */
package com.sample.recorder.io.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import coder.apps.space.library.extension.go
import com.sample.recorder.io.R
import com.sample.recorder.io.cdo.eulaAccepted
import com.sample.recorder.io.ui.models.ThemeModel
import com.sample.recorder.io.ui.theme.RecordYouTheme
import kotlinx.coroutines.launch

/**
 * Intro screen that pages through `pages`; the button on the last page accepts the conditions and
 * opens the permission screen.
 */
class IntroActivity : ComponentActivity() {

    /**
     * Holds three resource ids, two string ids and one drawable id, which IntroPage resolves.
     */
    data class Intro(val title: Int, val description: Int, val image: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model: ThemeModel by viewModels()

        setContent {
            RecordYouTheme {
                // The count is passed as a lambda and read from pages; with three entries the
                // valid pages are 0 to 2.
                val pagerState = rememberPagerState { pages.size }
                val scope = rememberCoroutineScope()
                Column(Modifier.fillMaxSize()) {
                    // weight(1f) gives the pager all height left after the button is measured,
                    // which keeps the button at the bottom.
                    HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { index ->
                        IntroPage(this@IntroActivity, index)
                    }
                    Button(onClick = {
                        // Advance through the pages; the last page accepts the conditions
                        if (pagerState.currentPage < pagerState.pageCount - 1) {
                            // Scrolling is a suspend call, so it runs in the remembered coroutine
                            // scope; for example, from page 1 of 3 it moves to page 2.
                            scope.launch { scrollToNextPage(pagerState) }
                        } else {
                            // eulaAccepted runs before go, so it happens before this activity is
                            // left.
                            eulaAccepted()
                            go(PermissionActivity::class.java, finish = true)
                        }
                    }) {
                        NavButtonLabel(pagerState)
                    }
                }
            }
        }
    }

    /**
     * Initialized when the activity is constructed, before onCreate runs, so the pager content can
     * read it.
     */
    val pages = listOf(
        Intro(R.string.intro_1, R.string.intro_desc_1, R.drawable.ic_intro_1),
        Intro(R.string.intro_2, R.string.intro_desc_2, R.drawable.ic_intro_2),
        Intro(R.string.intro_3, R.string.intro_desc_3, R.drawable.ic_intro_3)
    )

}
