/*
 * Builds the language screen's top app bar with a check action that confirms the choice. The
 * action first applies activity.language.value, then picks the next screen. A launch carrying a
 * true "dashboard" extra goes straight back to MainActivity. Otherwise the IS_LANGUAGE_ENABLED
 * flag is set to false. MainActivity then opens if overlay and READ_PHONE_STATE permissions are
 * both granted or the user is premium, and PremiumActivity opens if not.
 */
package com.sample.recorder.io.ui

import android.content.Context
import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import coder.apps.space.library.extension.go
import coder.apps.space.library.extension.hasOverlayPermission
import coder.apps.space.library.helper.setCurrentLanguage
import com.sample.recorder.io.R
import com.sample.recorder.io.admodule.isPremium
import com.sample.recorder.io.ui.common.ClickableIcon
import com.sample.recorder.io.ui.common.hasPermissions
import com.sample.recorder.io.util.TinyDB

class LanguageTopAppBar(
    private val activity: LanguageActivity,
    private val context: Context
) : @Composable () -> Unit { // Builds the screen's top app bar

    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke() {

        // The expanded height comes from the activity so it matches the rest of that screen.
        TopAppBar (
            title = { Text(text = stringResource(R.string.label_app_language)) },
            expandedHeight = activity.AppBarHeight,
            actions = {LanguageTopAppBarActions(activity, context)}
        )
    }
}

/** The check icon: saves the pending choice and moves on. */
@Composable
fun LanguageTopAppBarActions(activity: LanguageActivity, context: Context) {
    ClickableIcon(
        onClick = {
            setCurrentLanguage(activity, activity.language.value)
            if (activity.intent.getBooleanExtra("dashboard", false)) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                // Finishing removes the language screen, so pressing back from MainActivity does
                // not return to it.
                activity.finish()
            } else {
                // The flag is cleared only on this path; the dashboard path leaves it as it was.
                TinyDB(activity).putBoolean("IS_LANGUAGE_ENABLED", false)
                // Skip the premium screen once the permissions are granted or the user is premium
                if((hasOverlayPermission(activity) &&
                            hasPermissions(activity, arrayOf(android.Manifest.permission.READ_PHONE_STATE))) || isPremium(activity)
                ){
                    activity.startActivity(Intent(context, MainActivity::class.java))
                    activity.finish()
                }else{
                    // Without both permissions and without premium, the premium screen is opened
                    // through the library's go helper.
                    activity.go(PremiumActivity::class.java,null,true)
                }
            }
        },
        vector = Icons.Rounded.CheckCircle
    )
}
