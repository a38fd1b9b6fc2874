package com.sample.recorder.io.ui

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * Implements the composable function type so an instance can be passed wherever a composable
 * lambda is expected.
 */
class LanguageTopAppBar(
    private val activity: LanguageActivity,
    private val context: Context
) : @Composable () -> Unit { // Classe qui construit la barre d'app intégrée

    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke() {

        // The empty title leaves only the action buttons in the bar.
        TopAppBar (
            title = {},
            actions = {LanguageTopAppBarActions(activity, context)}
        )
    }
}
