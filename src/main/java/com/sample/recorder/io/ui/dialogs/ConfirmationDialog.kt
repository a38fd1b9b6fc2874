/*
 * Shows an alert dialog that asks to confirm a message resource, with OK and Cancel buttons and an
 * outside tap all ending in onDismiss.
 */
package com.sample.recorder.io.ui.dialogs

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sample.recorder.io.R
import com.sample.recorder.io.ui.common.DialogButton
import com.sample.recorder.io.util.fontName

/**
 * Asks to confirm messageRes; confirming runs onConfirm and then closes the dialog.
 */
@Composable
fun ConfirmationDialog(@StringRes messageRes: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogButton(stringResource(R.string.okay)) {
                // onConfirm runs first and onDismiss after it, so a caller's confirm handler does
                // not have to close the dialog itself.
                onConfirm()
                onDismiss()
            }
        },
        dismissButton = { DialogButton(stringResource(R.string.cancel), onDismiss) },
        text = { Text(stringResource(messageRes), fontFamily = fontName) }
    )
}
