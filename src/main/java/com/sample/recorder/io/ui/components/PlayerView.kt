/*
 * Shows recorded media on two pages, audio at index 0 and video at index 1. One pager state drives
 * both the tab row and a horizontal pager, so tapping a tab or swiping moves the same page. The
 * activity-scoped recorder model carries one-shot requests. A delete flag makes the player model
 * reload its file lists, and a share target is passed to the intent helper; each request is
 * cleared once handled. Page changes reach the callback from tab clicks and from an effect keyed
 * on the current page, so one tab click can report the same index twice.
 */
package com.sample.recorder.io.ui.components

import android.view.SoundEffectConstants
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.ui.models.RecorderModel
import com.sample.recorder.io.util.IntentHelper
import kotlinx.coroutines.launch

/**
 * Main composable for displaying media files.
 *
 * Displays two tabs for switching between audio and video files. Scrolling or pressing tabs
 * will move between media modes.
 *
 * @param showVideoModeInitially Displays the video tab if true, or audio tab if false.
 * @param playerViewCallback Listener to changing between tabs.
 */
@Composable
fun PlayerView(
    showVideoModeInitially: Boolean,
    playerViewCallback: PlayerViewCallback,
) {
    val context = LocalContext.current
    // Casting the context to ComponentActivity scopes this model to the activity, so every
    // composable that requests it from that activity shares one instance; the cast throws if the
    // context is not a ComponentActivity.
    val recorderModel = viewModel<RecorderModel>(context as ComponentActivity)
    // With no explicit owner, this model comes from the nearest view model store owner and is
    // built by the factory PlayerModel exposes.
    val playerModel = viewModel<PlayerModel>(factory = PlayerModel.factory)
    // Read into a local so the value keys the effect, which restarts whenever it changes.
    // Resetting it to false inside restarts the effect once more, and the check then skips the
    // reload.
    val actionDelete = recorderModel.actionDelete
    LaunchedEffect(actionDelete) {
        if (recorderModel.actionDelete == true) {
            playerModel.loadFiles()
            recorderModel.actionDelete = false
        }
    }
    // Same one-shot pattern as the delete flag. The effect shares the file and then sets it back
    // to null, and the restart caused by null does nothing. The !! depends on the check just above
    // reading the same property.
    val actionShare = recorderModel.actionShare
    LaunchedEffect(actionShare) {
        if (recorderModel.actionShare != null) {
            IntentHelper.shareFile(context, recorderModel.actionShare!!)
            recorderModel.actionShare = null
        }
    }

    // The page count stays at 2 to match the two when branches below. For example,
    // showVideoModeInitially true gives initialPage 1, the video list.
    val pagerState = rememberPagerState(
        initialPage = if (showVideoModeInitially) 1 else 0,
        pageCount = { 2 }
    )

    // This scope is tied to the composition, so a scroll launched from a tab click is cancelled if
    // PlayerView leaves composition.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val view = LocalView.current
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            indicator = { tabPositions ->
                Box(
                    modifier = with(TabRowDefaults) {
                        // Indexing tabPositions by the pager's current page places the 1 dp line
                        // under the shown tab, and it follows swipes as well as clicks.
                        Modifier
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    }
                        .height(1.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(MaterialTheme.colorScheme.primary)
                )
            },
            divider = { }
        ) {
            Tab(
                selected = pagerState.currentPage == 0,
                onClick = {
                    view.playSoundEffect(SoundEffectConstants.CLICK)
                    scope.launch {
                        // scrollToPage jumps without animation. The callback below runs before
                        // that scroll finishes; the effect after the pager reports swipes too.
                        pagerState.scrollToPage(page = 0)
                    }
                    playerViewCallback.onTabChanged(0)
                },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.secondary,
            ) {
                Text(
                    text = "Audio",
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                )
            }
            Tab(selected = pagerState.currentPage == 1,
                onClick = {
                    view.playSoundEffect(SoundEffectConstants.CLICK)
                    scope.launch {
                        pagerState.scrollToPage(page = 1)
                    }
                    playerViewCallback.onTabChanged(1)
                },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.secondary
            ) {
                Text(
                    text = "Video",
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                )
            }
        }

        // Pages are composed by index. With a page count of 2, only 0 and 1 reach the when below,
        // and any other index would render nothing.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) {page->
                when(page){
                    0 -> RecordingItemList(
                        items = playerModel.audioRecordingItems,
                        isVideo = false,
                    )
                    1 -> RecordingItemList(
                        items = playerModel.screenRecordingItems,
                        isVideo = true,
                    )
                }
        }
    }
    // The page shown, however it was reached (tab, swipe or initial page), is the tab state.
    LaunchedEffect(pagerState.currentPage) { playerViewCallback.onTabChanged(pagerState.currentPage) }
    //Doesn't animate to initial page on load. Automatically sets to correct page.
    // Keyed on the flag: a launch on every recomposition would pull the pager back from the other tab.
    LaunchedEffect(showVideoModeInitially) {
        // Keyed on the flag, this runs on first composition, repeating what initialPage already
        // set, and again only when the flag flips.
        if (showVideoModeInitially) {
            pagerState.scrollToPage(page = 1)
        } else {
            pagerState.scrollToPage(page = 0)
        }
    }
}
