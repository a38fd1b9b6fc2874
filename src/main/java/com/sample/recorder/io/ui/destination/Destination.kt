/*
 * Lists the screens the home top bar's menu can open, each with the string resource of its label.
 */
package com.sample.recorder.io.ui.destination

import androidx.annotation.StringRes
import com.sample.recorder.io.R

/** Screens the home top bar opens; MainActivity shows them in place of HomeScreen. */
enum class Destination(@StringRes val label: Int) {
    Settings(R.string.settings)
}
