/*
 * Draws an optional bold heading over a horizontally scrolling row of filter chips, one per label
 * in entries. A chip counts as selected when the value at its index in values appears in
 * selections. Tapping a chip plays a click sound and reports its index, with the opposite of that
 * state, through onSelectionChanged. The composable holds no selection state of its own, so a chip
 * only changes once the caller updates selections and recomposes. Entries and values are paired by
 * index, so values needs at least as many items as entries.
 */
package com.sample.recorder.io.ui.common

import android.view.SoundEffectConstants
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ElevatedFilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sample.recorder.io.util.fontName

@Composable
fun ChipSelector(
    title: String? = null,
    entries: List<String>,
    values: List<Int>,
    selections: List<Int>,
    onSelectionChanged: (index: Int, selected: Boolean) -> Unit
) {
    // The host view is read here so the chip click handler can play the system click sound.
    val view = LocalView.current
    // The heading semantics let screen readers announce the title as a section heading. A null
    // title draws no text.
    title?.let {
        Text(
            modifier = Modifier.semantics { heading() },
            text = title,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontName
        )
    }
    // The spacer is drawn even when there is no title.
    Spacer(Modifier.height(5.dp))
    LazyRow(verticalAlignment = Alignment.CenterVertically) {
        // For example, with entries ["Low","High"], values [8,16] and selections [16], only "High"
        // is selected, and tapping "Low" calls onSelectionChanged(0, true).
        itemsIndexed(entries) { index, it ->
            ElevatedFilterChip(
                selected = selections.contains(values[index]),
                onClick = {
                    view.playSoundEffect(SoundEffectConstants.CLICK)
                    onSelectionChanged(index, !selections.contains(values[index]))
                },
                label = {
                    Text(
                        text = it,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontName
                    )
                },
                modifier = Modifier
                    .padding(end = 10.dp)
                    .clearAndSetSemantics {
                        // These semantics replace those of the chip's children, so screen readers
                        // hear only the label and the selected state.
                        contentDescription = it
                        selected = selections.contains(values[index])
                    },
                leadingIcon = {
                    if (selections.contains(values[index])) {
                        // The check mark only appears on selected chips. It is decorative, so it
                        // has no description.
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            modifier = Modifier.scale(0.6f),
                            tint = Color.White
                        )
                    }
                },
                colors = FilterChipDefaults.elevatedFilterChipColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    labelColor = Color.Black,
                    selectedContainerColor = MaterialTheme.colorScheme.primary,
                    selectedLabelColor = Color.White,
                )
            )
        }
    }
}
