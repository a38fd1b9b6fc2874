/*
 * Shows a button that opens a dialog for editing one integer preference, where an auto checkbox
 * stands for the stored value -1. The stored value is read on each composition, but the checkbox
 * and text field state take it only on first composition and keep it through the remembered
 * variables. The dialog edits only that local state, and nothing is written until the confirm
 * button is pressed. Cancel or dismiss closes the dialog without touching the preferences.
 */
package com.sample.recorder.io.ui.common

import android.view.SoundEffectConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.sample.recorder.io.R
import com.sample.recorder.io.util.Preferences
import com.sample.recorder.io.util.fontName

@Composable
fun CustomNumInputPref(key: String, title: String, defaultValue: Int) {
    // A stored value of -1 means the automatic setting is used
    var stored = Preferences.prefs.getInt(key, -1)
        .let {
            // The -1 marker becomes null, so a stored 0 stays 0 while a stored -1 yields null and
            // reads as auto.
            if (it == -1) null
            else it
        }

    val view = LocalView.current

    var showDialog by remember {
        mutableStateOf(false)
    }
    var isAutoEnabled by remember {
        // The checkbox starts checked only when no explicit number is stored.
        mutableStateOf(stored == null)
    }
    var input by remember {
        // The text starts from the stored number or else from defaultValue; for example, with
        // nothing stored and a default of 5 the field shows "5".
        mutableStateOf((stored ?: defaultValue).toString())
    }

    // Clicking plays the system click sound and opens the dialog.
    Button(
        onClick = {
            view.playSoundEffect(SoundEffectConstants.CLICK)
            showDialog = true

        }
    ) {
        Text(title, fontWeight = FontWeight.Medium, fontFamily = fontName)
    }

    if (showDialog) {
        AlertDialog(
            onDismissRequest = {
                showDialog = false
            },
            confirmButton = {
                DialogButton(stringResource(R.string.okay)) {
                    // When auto is checked this writes -1; otherwise the text is parsed, so "48"
                    // is saved as 48. Text that doesn't parse, such as "" or "4a", also becomes
                    // -1, so the next read treats it as auto.
                    Preferences.edit {
                        putInt(
                            key,
                            (if (isAutoEnabled) null else input).let {
                                    it?.toIntOrNull() ?: -1
                            }
                        )
                    }
                    // The dialog closes only after the write block has run.
                    showDialog = false
                }
            },
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceColorAtElevation(5.dp)),
            dismissButton = {
                DialogButton(stringResource(R.string.cancel)) {
                    // Nothing is written here, but the edited text and checkbox stay in remembered
                    // state, so reopening the dialog shows them rather than the stored value.
                    showDialog = false
                }
            },
            title = {
                Text(title, fontWeight = FontWeight.Bold, fontFamily = fontName)
            },
            text = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Toggling auto leaves the typed text alone, so unchecking it brings the
                        // earlier number back.
                        Checkbox(checked = isAutoEnabled, onCheckedChange = {
                            isAutoEnabled = it
                        })
                        Spacer(Modifier.width(10.dp))
                        Text(
                            stringResource(R.string.auto),
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontName
                        )
                    }

                    Spacer(Modifier.height(5.dp))

                    // While auto is checked the field is both disabled and read-only, so it can't
                    // be edited. The number keyboard does not stop other characters from arriving,
                    // which is why the confirm step still parses the text with toIntOrNull.
                    OutlinedTextField(
                        value = input,
                        onValueChange = {
                            input = it
                        },
                        modifier = Modifier
                            .padding(horizontal = 5.dp, vertical = 0.dp),
                        enabled = !isAutoEnabled,
                        readOnly = isAutoEnabled,
                        textStyle = TextStyle(
                            fontFamily = fontName,
                            fontWeight = FontWeight.Normal
                        ),
                        label = {
                            Text(
                                title,
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontName
                            )
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        )
                    )
                }
            }
        )
    }
}
