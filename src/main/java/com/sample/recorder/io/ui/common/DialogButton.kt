/*
 * A text button for dialogs: it runs onClick and shows its text in medium weight in the shared
 * fontName family.
 */
package com.sample.recorder.io.ui.common

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.sample.recorder.io.util.fontName

@Composable
fun DialogButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text, fontWeight = FontWeight.Medium, fontFamily = fontName)
    }
}
