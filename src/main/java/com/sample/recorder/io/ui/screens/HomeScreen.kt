/*
 * Builds the home screen as a three-page horizontal pager inside a scaffold, with a top bar, a
 * bottom bar and a delete confirmation dialog. The recorder type picks the starting page. Pager
 * state, tab index, sort order, video-mode flag and dialog flag live in remembered state that is
 * passed to the bar and page composables. When the recorder model's refresh flag is set, the
 * screen clears it during composition and jumps the pager to the last page.
 */
package com.sample.recorder.io.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sample.recorder.io.R
import com.sample.recorder.io.enums.RecorderType
import com.sample.recorder.io.enums.SortOrder
import com.sample.recorder.io.ui.destination.Destination
import com.sample.recorder.io.ui.dialogs.ConfirmationDialog
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.ui.models.RecorderModel
import kotlinx.coroutines.launch

/**
 * The default model comes from the hosting activity's store, so it is shared across screens of
 * that activity; the cast fails if the local context is not a ComponentActivity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(initialRecorder: RecorderType,
               onNavigate: (Destination) -> Unit,
               onClickLanguage: () -> Unit,
               model: RecorderModel = viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
               showVideoModeInitially:Boolean){

    val context = LocalContext.current

    // AUDIO opens page 0, VIDEO page 1, and any other type page 2; the fixed page count of three
    // keeps each index in range.
    val initialPage = when (initialRecorder) {
        RecorderType.VIDEO -> {
            1
        }

        RecorderType.AUDIO -> {
            0
        }

        else -> {
            2
        }
    }

    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { 3 })
    val tabPageState =  remember { mutableStateOf(0) }
    val showVideoMode =  remember{ mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val view = LocalView.current
    val sortOrder =  remember { mutableStateOf(SortOrder.ALPHABETIC) }
    // Unlike the recorder model, this model uses the nearest composition owner rather than the
    // activity.
    val playerModel: PlayerModel = viewModel(factory = PlayerModel.factory)
    val showDeleteDialog = remember { mutableStateOf(false) }

    // The flag is cleared before the scroll launches, so a later recomposition does not scroll
    // again. Video mode takes the initial setting only on this path and otherwise stays false.
    if(model.screenRefresh){
        model.screenRefresh = false
        model.recordingOn = false
        showVideoMode.value = showVideoModeInitially
        coroutineScope.launch{ pagerState.scrollToPage(2)  }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
                HomeScreenTopBar(onClickLanguage, onNavigate, pagerState, playerModel, sortOrder, tabPageState, showDeleteDialog)
                 },
        bottomBar = { HomeScreenBottomBar(model, pagerState, view, coroutineScope) },
        ) { paddingValues ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)) {

            HorizontalPager(state = pagerState, modifier = Modifier
                .fillMaxSize()) { page ->

                HomeScreenPage(playerModel, model, coroutineScope, pagerState, showVideoMode, tabPageState, page)
            }
        }
    }

    if(showDeleteDialog.value) {
        // With nothing selected, the prompt becomes "delete all". On confirm, the current tab
        // index goes to deleteFiles.
        val message = if(playerModel.selectedFiles.isEmpty()) R.string.delete_all else R.string.delete
        ConfirmationDialog(message,
            onDismiss = { showDeleteDialog.value = false },
            onConfirm = { playerModel.deleteFiles(tabPageState.value) })
    }
}
