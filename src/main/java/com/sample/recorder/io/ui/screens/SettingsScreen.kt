/*
 * Renders the settings page, where the back arrow and system back both call onBack. The number
 * fields write the "audioBitrate" and "audioSampleRate" keys that startAudioRecorder reads. The
 * theme button and amoled chip write through ThemeModel, whose Compose state RecordYouTheme reads,
 * so a change recomposes the theme immediately.
 */
package com.sample.recorder.io.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sample.recorder.io.R
import com.sample.recorder.io.ui.common.ChipSelector
import com.sample.recorder.io.ui.common.CustomNumInputPref
import com.sample.recorder.io.ui.common.SelectionDialog
import com.sample.recorder.io.ui.components.NamingPatternPref
import com.sample.recorder.io.ui.models.ThemeModel
import com.sample.recorder.io.util.fontName

/**
 * The settings destination: recording file name, audio bitrate and sample rate (-1 = auto), read
 * by RecorderModel, and the theme, read by RecordYouTheme through ThemeModel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(onBack: () -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, the same one
    // RecordYouTheme gets under that owner.
    val themeModel: ThemeModel = viewModel()
    var showThemeDialog by remember { mutableStateOf(false) }
    // themes and themeNames are parallel lists: index i of one names index i of the other, and the
    // dialog's index picks from themes.
    val themes = listOf("system", "light", "dark")
    val themeNames = listOf(stringResource(R.string.system), stringResource(R.string.light), stringResource(R.string.dark))
    // Takes over system back while this screen is composed.
    BackHandler(onBack = onBack)
    Scaffold(topBar = {
        TopAppBar(title = { Text(stringResource(R.string.settings), fontFamily = fontName) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                }
            })
    }) { paddingValues ->
        Column(Modifier.padding(paddingValues).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            NamingPatternPref()
            // These keys must match the ones startAudioRecorder reads.
            CustomNumInputPref("audioBitrate", stringResource(R.string.bitrate), 128000)
            CustomNumInputPref("audioSampleRate", stringResource(R.string.sample_rate), 44100)
            OutlinedButton(onClick = { showThemeDialog = true }) {
                // A stored value not in themes gives index -1, which is raised to 0, so the button
                // shows the system option instead of throwing.
                Text(stringResource(R.string.theme) + ": " + themeNames[themes.indexOf(themeModel.theme).coerceAtLeast(0)], fontFamily = fontName)
            }
            // A one-chip selector used as a toggle: value 1 stands for on, and the callback's
            // boolean becomes amoledDark.
            ChipSelector(entries = listOf(stringResource(R.string.amoled_dark)), values = listOf(1),
                selections = if (themeModel.amoledDark) listOf(1) else listOf()) { _, selected ->
                themeModel.amoledDark = selected
            }
        }
    }
    if (showThemeDialog) {
        SelectionDialog({ showThemeDialog = false }, stringResource(R.string.theme), themeNames) {
            // The setter both saves the choice and updates the state that the theme reads.
            themeModel.theme = themes[it]
        }
    }
}
