/*
 * Builds the home screen's Material 3 top app bar from a fixed title showing the app name and an
 * actions slot handed entirely to HomeScreenActions. The bar reads none of its own parameters. The
 * callbacks, pager state, player model and the three MutableState holders all pass through
 * unchanged and in the same order, so any state those actions touch stays owned by the caller.
 */
package com.sample.recorder.io.ui.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sample.recorder.io.R
import com.sample.recorder.io.enums.SortOrder
import com.sample.recorder.io.ui.destination.Destination
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.util.fontName

@ExperimentalMaterial3Api
@Composable
fun HomeScreenTopBar(onClickLanguage:() ->Unit, onNavigate: (Destination) -> Unit, pagerState: PagerState,
                     playerModel: PlayerModel, selectedSortOrder: MutableState<SortOrder>,
                     tabPageState: MutableState<Int>, showDeleteDialog: MutableState<Boolean>){
    // The title styling is fixed here (medium weight, 18 sp, the shared fontName family) and does
    // not react to pager, sort or tab state.
    TopAppBar(title = {
        Text(
            stringResource(id = R.string.app_name_main),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontFamily = fontName,
            fontWeight = FontWeight.Medium,
            fontSize = 18.sp)
    }, actions = {
        HomeScreenActions(onClickLanguage, onNavigate, pagerState,
            playerModel, selectedSortOrder, tabPageState, showDeleteDialog)
    })
}
