/*
 * Shows a clickable settings row for the naming pattern and, when tapped, a dialog for editing the
 * value stored under the "namingPattern" key. One showDialog flag links the two parts: the row's
 * click sets it, and the confirm, cancel and dismiss paths clear it. The text being edited is kept
 * in separate state that exists only while the dialog is on screen. That text is written to
 * Preferences only when the user confirms.
 */
package com.sample.recorder.io.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sample.recorder.io.R
import com.sample.recorder.io.ui.common.DialogButton
import com.sample.recorder.io.util.Preferences
import com.sample.recorder.io.util.fontName

@Composable
fun NamingPatternPref() {
  // Plain remember, not rememberSaveable, so an open dialog is not restored after a configuration
  // change.
  var showDialog by remember {
    mutableStateOf(false)
  }
  Column(
    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).clickable {
      showDialog = true
    }.padding(
      vertical = 5.dp, horizontal = 2.dp
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = stringResource(R.string.naming_pattern),
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = fontName
    )
    Text(
      text = stringResource(R.string.naming_pattern_desc),
      fontSize = 11.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = fontName
    )
  }
  if (showDialog) {
    // Remembered inside the if, so this state is dropped when the dialog closes and read again
    // from Preferences on each open. A cancelled edit is therefore lost, and "%d_%t" is used when
    // nothing is stored.
    var pattern by remember {
      mutableStateOf(Preferences.getString("namingPattern", "%d_%t"))
    }
    AlertDialog(
      onDismissRequest = { showDialog = false },
      confirmButton = {
        DialogButton(stringResource(R.string.okay)) {
          // Stores the text exactly as typed. Nothing here checks what the pattern contains.
          Preferences.edit { putString("namingPattern", pattern) }
          showDialog = false
        }
      },
      text = {
        OutlinedTextField(
          value = pattern,
          onValueChange = { pattern = it },
          textStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = fontName),
          label = {
            Text(
              text = stringResource(R.string.naming_pattern),
              fontWeight = FontWeight.Bold,
              fontFamily = fontName
            )
          },
        )
      },
      modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(
        color = MaterialTheme.colorScheme.surfaceColorAtElevation(
          5.dp
        )
      ),
      dismissButton = {
        DialogButton(stringResource(R.string.cancel)) {
          // Cancel and outside-tap dismissal both only hide the dialog, so the stored pattern
          // stays unchanged.
          showDialog = false
        }
      },
      title = {
        Text(
          text = stringResource(R.string.naming_pattern),
          fontWeight = FontWeight.Bold,
          fontSize = 24.sp,
          fontFamily = fontName
        )
      },
    )
  }
}
