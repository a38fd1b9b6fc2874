/*
 * Draws one library entry from its DocumentFile and hands decisions to the caller through
 * callbacks for check changes, trim and item clicks. isSelectAbleMode decides what a tap means and
 * whether a checkbox shows; isMultiSelectOn is this item's checked state. Sharing goes another
 * way, by writing the file into the activity's RecorderModel.
 */
package com.sample.recorder.io.ui.components

import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sample.recorder.io.R
import com.sample.recorder.io.obj.RecordingItemData
import com.sample.recorder.io.ui.models.RecorderModel
import com.sample.recorder.io.util.fontName

/**
 * One recording: name, size and date, share and trim buttons. A long press selects it; while any
 * item is selected a tap toggles the selection, otherwise it plays.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecordingItem(
    item: RecordingItemData,
    isMultiSelectOn: Boolean,
    isSelectAbleMode: Boolean,
    onItemCheckedChange: (Boolean) -> Unit,
    onTrimItemClick: () -> Unit,
    onItemClick: () -> Unit
) {
    val context = LocalContext.current
    val file = item.recordingFile
    // PlayerView shares what is set here, through the activity's RecorderModel.
    val recorderModel: RecorderModel = viewModel(context as ComponentActivity)
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier
                .combinedClickable(
                    onClick = { if (isSelectAbleMode) onItemCheckedChange(!isMultiSelectOn) else onItemClick() },
                    onLongClick = { onItemCheckedChange(true) }
                )
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                // A DocumentFile's name can be null, and then the title shows empty.
                Text(file.name.orEmpty(), fontFamily = fontName, style = MaterialTheme.typography.titleMedium)
                // Size and modification time are read through the DocumentFile. The date is
                // formatted with both date and time in the device's locale.
                Text(
                    Formatter.formatShortFileSize(context, file.length()) + " · " +
                        DateUtils.formatDateTime(context, file.lastModified(),
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME),
                    fontFamily = fontName,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.secondary
                )
            }
            // The checkbox sends its new value straight to onItemCheckedChange, the same callback
            // a tap uses.
            if (isSelectAbleMode) Checkbox(checked = isMultiSelectOn, onCheckedChange = onItemCheckedChange)
            // Share works in selectable mode too; it sets actionShare rather than calling back.
            IconButton(onClick = { recorderModel.actionShare = file }) {
                Icon(Icons.Default.Share, stringResource(R.string.share))
            }
            // Trimming is left entirely to the caller's onTrimItemClick.
            IconButton(onClick = onTrimItemClick) {
                Icon(Icons.Default.ContentCut, stringResource(R.string.trim))
            }
        }
    }
}
