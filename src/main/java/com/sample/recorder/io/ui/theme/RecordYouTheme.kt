/*
 * Wraps the app's content in a Material theme built from ThemeModel. The accent colour resource
 * becomes the primary colour of every scheme, and the stored choice decides between light and
 * dark.
 */
package com.sample.recorder.io.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sample.recorder.io.R
import com.sample.recorder.io.ui.models.ThemeModel

@Composable
fun RecordYouTheme(content: @Composable () -> Unit) {
    // The activity's ThemeModel, so a change made in the settings shows at once.
    val themeModel: ThemeModel = viewModel()
    val accent = colorResource(R.color.colorAccent)
    // Any stored value other than "light" or "dark" follows the device setting.
    val dark = when (themeModel.theme) {
        "light" -> false
        "dark" -> true
        else -> isSystemInDarkTheme()
    }
    val colorScheme = when {
        !dark -> lightColorScheme(primary = accent)
        // amoledDark matters only in dark mode, where background and surface turn black; light
        // mode ignores it.
        themeModel.amoledDark -> darkColorScheme(primary = accent, background = Color.Black, surface = Color.Black)
        else -> darkColorScheme(primary = accent)
    }
    // Screens sit on the theme's background, so the theme's text colours stay readable.
    MaterialTheme(colorScheme = colorScheme) {
        Surface(Modifier.fillMaxSize(), color = colorScheme.background, content = content)
    }
}
