package com.sample.recorder.io.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sample.recorder.io.ui.models.ThemeModel

private val Accent = Color(0xFF3D7BF7)

@Composable
fun RecordYouTheme(content: @Composable () -> Unit) {
    // The activity's ThemeModel, so a change made in the settings shows at once.
    val themeModel: ThemeModel = viewModel()
    val dark = when (themeModel.theme) {
        "light" -> false
        "dark" -> true
        else -> isSystemInDarkTheme()
    }
    val colorScheme = when {
        !dark -> lightColorScheme(primary = Accent)
        themeModel.amoledDark -> darkColorScheme(primary = Accent, background = Color.Black, surface = Color.Black)
        else -> darkColorScheme(primary = Accent)
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
