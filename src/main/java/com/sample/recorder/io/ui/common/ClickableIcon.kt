/*
 * Wraps an icon in an IconButton that runs onClick; the icon carries no content description of its
 * own.
 */
package com.sample.recorder.io.ui.common

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun ClickableIcon(onClick: () -> Unit, vector: ImageVector) {
    IconButton(onClick = onClick) {
        Icon(vector, contentDescription = null)
    }
}
