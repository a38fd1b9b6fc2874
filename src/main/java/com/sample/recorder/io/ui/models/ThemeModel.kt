/*
 * Holds the theme choice and the amoled flag as Compose state seeded from Preferences, so readers
 * recompose when either changes, and writes each new value back at once.
 */
package com.sample.recorder.io.ui.models

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.sample.recorder.io.util.Preferences

/**
 * Theme choice read by RecordYouTheme: "theme" is "system", "light" or "dark"; "amoledDark" makes
 * the dark scheme black. Setting a value saves it.
 */
class ThemeModel : ViewModel() {
    /**
     * Read at construction, so Preferences.init must have run before the first ThemeModel is made.
     */
    private val themeState = mutableStateOf(Preferences.getString("theme", "system"))
    private val amoledState = mutableStateOf(Preferences.prefs.getBoolean("amoledDark", false))

    var theme: String
        get() = themeState.value
        set(value) { themeState.value = value; Preferences.edit { putString("theme", value) } }

    var amoledDark: Boolean
        get() = amoledState.value
        set(value) { amoledState.value = value; Preferences.edit { putBoolean("amoledDark", value) } }
}
