/*
 * Shows the user's recordings as a selectable list, or a centered placeholder image and text when
 * there are none. Which items are selected is kept in the PlayerModel's selectedFiles, so it is
 * shared with the model's other users, while the chosen file and the two overlay flags are
 * remembered locally. A plain tap stores the item's file and opens the mini player, but only for
 * audio; the trim action stores the file and opens TrimmerScreen. Closing the trimmer asks the
 * model to reload its files before hiding it.
 */
package com.sample.recorder.io.ui.components

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sample.recorder.io.R
import com.sample.recorder.io.obj.RecordingItemData
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.ui.screens.TrimmerScreen
import com.sample.recorder.io.util.fontName

/**
 * Because model defaults to viewModel(), callers that leave it out get the PlayerModel from the
 * enclosing ViewModelStoreOwner, so selections made here persist across recompositions and are
 * visible to other composables using that owner.
 */
@Composable
fun RecordingItemList(
    items: List<RecordingItemData>,
    isVideo: Boolean,
    model : PlayerModel = viewModel()
) {
    // One chosenFile serves both the trimmer and the mini player, so whichever action ran last
    // decides the file both of them receive.
    var chosenFile by remember {
        mutableStateOf<DocumentFile?>(null)
    }

    var showTrimmer by remember {
        mutableStateOf(false)
    }

    var showMiniPlayer by remember {
        mutableStateOf(false)
    }

    // Only the empty-list placeholder uses this image: a video icon for video lists, a music icon
    // otherwise.
    val placeHolderImage = if(isVideo) R.drawable.ic_video_place_holder else R.drawable.ic_music_place_holder


    if(items.isNotEmpty()){
        Column{
            // The weight(1f) makes the list fill the leftover height of the Column, so the mini
            // player placed after it stays on screen below the list.
            LazyColumn(
                   modifier = Modifier
                       .padding(top = 10.dp)
                       .padding(horizontal = 16.dp)
                       .weight(1f)
               ) {
                   // isSelectAbleMode turns true for every row as soon as one file is selected, so
                   // after the first selection all rows are shown in selection mode.
                   items(items) { item->
                       RecordingItem(item,
                           isMultiSelectOn = model.selectedFiles.contains(item),
                           isSelectAbleMode = model.selectedFiles.isNotEmpty(),
                           onItemCheckedChange = {
                               if(it){
                                   model.selectedFiles += item
                               }else{
                                   // User Unselected Item
                                   if(model.selectedFiles.isNotEmpty()){
                                       if(model.selectedFiles.contains(item)){
                                           model.selectedFiles -= item
                                       }else{
                                           model.selectedFiles += item
                                       }
                                   }
                               }
                           },
                           onTrimItemClick = {
                               chosenFile = item.recordingFile
                               showTrimmer = true
                           },
                           onItemClick = {
                               chosenFile = item.recordingFile
                               showMiniPlayer = true
                           })
                   }
               }

            // The !! below relies on this null check in the same composition, and the check on
            // isVideo means video lists never show a mini player.
            if(!isVideo && chosenFile != null){
                AnimatedVisibility(showMiniPlayer,
                    modifier = Modifier
                    .padding(bottom = 10.dp)){
                    MiniPlayer(inputFile = chosenFile!!) {
                        // Closing hides the player but leaves chosenFile set, so
                        // AnimatedVisibility stays composed and can play its exit animation.
                        showMiniPlayer = false
                    }
                }
            }
        }
    }else{
        Box(
            modifier = Modifier.fillMaxSize())
        {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(placeHolderImage),
                    contentDescription = "",
                    modifier = Modifier.size(120.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary)
                )
                Spacer(Modifier.height(10.dp))
                Text(text = stringResource(R.string.nothing_here),
                    color = MaterialTheme.colorScheme.secondary,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontName
                )
            }
        }
    }


    // TrimmerScreen is drawn only on API 26 (Android O) or higher; below that, the trim action
    // still sets showTrimmer and chosenFile, but nothing appears.
    if(showTrimmer && chosenFile != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        TrimmerScreen({
            model.loadFiles()
            showTrimmer = false
        }, chosenFile!!)
    }
}
