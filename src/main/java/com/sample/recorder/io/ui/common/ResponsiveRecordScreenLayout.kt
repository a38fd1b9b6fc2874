/*
 * Lays out a record screen in two parts according to the space it gets. When wider than tall, the
 * parts sit side by side in equal halves; otherwise they are stacked.
 */
package com.sample.recorder.io.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Preview above the controls in portrait, beside them in landscape. */
@Composable
fun ResponsiveRecordScreenLayout(
    modifier: Modifier = Modifier,
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit
) {
    BoxWithConstraints(modifier) {
        // The test is strictly wider, so a square area takes the stacked layout.
        if (maxWidth > maxHeight) {
            Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                // Each half has weight 1, so an area 800 dp wide gives each half 400 dp.
                Box(Modifier.weight(1f)) { topContent() }
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) { bottomContent() }
            }
        } else {
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                Box(Modifier.weight(1f)) { topContent() }
                // The controls take the height they need; the preview gets the rest.
                Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) { bottomContent() }
            }
        }
    }
}
