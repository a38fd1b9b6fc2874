/*
 * Renders the home top bar's action icons. The language button always shows, sort and delete show
 * only on pager page 2, and the overflow menu lists every Destination. The sort dialog writes both
 * the caller's selectedSortOrder and PlayerModel.sortOrder. Delete only raises the caller's
 * showDeleteDialog flag, leaving the dialog and the deletion to the caller.
 */
package com.sample.recorder.io.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.sample.recorder.io.R
import com.sample.recorder.io.enums.SortOrder
import com.sample.recorder.io.ui.common.SelectionDialog
import com.sample.recorder.io.ui.destination.Destination
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.util.fontName

/**
 * Top bar actions: language, on the library page sort and delete, and a menu of destinations.
 */
@Composable
fun HomeScreenActions(onClickLanguage: () -> Unit, onNavigate: (Destination) -> Unit, pagerState: PagerState,
                      playerModel: PlayerModel, selectedSortOrder: MutableState<SortOrder>,
                      tabPageState: MutableState<Int>, showDeleteDialog: MutableState<Boolean>) {
    // Both flags are local state, so they reset when these actions leave the composition.
    var showSortDialog by remember { mutableStateOf(false) }
    var showMenu by remember { mutableStateOf(false) }
    IconButton(onClick = onClickLanguage) {
        Icon(Icons.Default.Language, stringResource(R.string.label_app_language))
    }
    // Page 2 is the library in HomeScreenPage; the recorder pages have nothing to sort or delete.
    if (pagerState.currentPage == 2) {
        IconButton(onClick = { showSortDialog = true }) {
            Icon(Icons.AutoMirrored.Filled.Sort, stringResource(R.string.sort))
        }
        // Only raises the flag; the caller shows the dialog and performs the delete.
        IconButton(onClick = { showDeleteDialog.value = true }) {
            Icon(Icons.Default.Delete, stringResource(R.string.delete))
        }
    }
    // The Box anchors the dropdown to the menu button.
    Box {
        IconButton(onClick = { showMenu = true }) {
            Icon(Icons.Default.MoreVert, stringResource(R.string.options))
        }
        DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
            // Every enum entry becomes a menu item, so a new Destination shows up here without
            // further changes.
            Destination.entries.forEach {
                // The menu closes before onNavigate runs.
                DropdownMenuItem(text = { Text(stringResource(it.label), fontFamily = fontName) }, onClick = {
                    showMenu = false
                    onNavigate(it)
                })
            }
        }
    }
    if (showSortDialog) {
        // Options are listed in SortOrder.entries order, so the index the dialog returns maps
        // straight back to an entry.
        SelectionDialog({ showSortDialog = false }, stringResource(R.string.sort),
            SortOrder.entries.map { stringResource(it.label) }) {
            selectedSortOrder.value = SortOrder.entries[it]
            // Setting the order reloads the lists.
            playerModel.sortOrder = selectedSortOrder.value
        }
    }
}
