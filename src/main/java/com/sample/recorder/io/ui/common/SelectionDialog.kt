/*
 * Shows a modal list dialog whose entries are tappable rows. Tapping a row plays a click sound,
 * passes that row's position to the caller and then asks for the dialog to close. The only button
 * is a cancel button that just dismisses. The caller owns visibility, so onDismissRequest must
 * hide the dialog.
 */
package com.sample.recorder.io.ui.common

import android.view.SoundEffectConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.sample.recorder.io.R
import com.sample.recorder.io.util.fontName

/**
 * onSelect receives the zero-based position in entries, so tapping the third string gives 2. An
 * empty list shows only the title and the cancel button.
 */
@Composable
fun SelectionDialog(
    onDismissRequest: () -> Unit,
    title: String,
    entries: List<String>,
    onSelect: (Int) -> Unit,
) {
    // The host view is read during composition because the click lambda below runs outside it and
    // cannot read LocalView.
    val view = LocalView.current
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            DialogButton(stringResource(R.string.cancel), onDismissRequest)
        },
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(
                color = MaterialTheme.colorScheme.surfaceColorAtElevation(5.dp)
            ),
        title = {
            Text(text = title, fontWeight = FontWeight.Bold, fontFamily = fontName)
        },
        text = {
            LazyColumn {
                // The item value is ignored and read again as entries[index], which is the same
                // element.
                itemsIndexed(entries) {
                    index, _ ->
                    val text = entries[index]
                    Text(
                        text = text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                view.playSoundEffect(SoundEffectConstants.CLICK)
                                // The choice is reported before dismissal, so the caller gets the
                                // index while the dialog is still shown.
                                onSelect(index)
                                onDismissRequest()
                            }
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontName,
                    )
                }
            }
        },
    )
}
