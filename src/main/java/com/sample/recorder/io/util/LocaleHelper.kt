/*
 * Applies the saved app language to an activity's resources.
 */
package com.sample.recorder.io.util

import android.app.Activity
import android.content.res.Configuration
import coder.apps.space.library.helper.getCurrentLanguage
import java.util.Locale

class LocaleHelper {
    /** Puts the language saved on the language screen into the activity's configuration. */
    fun applyLanguageChanges(activity: Activity) {
        // With no saved language the method returns early and the current locale stays.
        val locale = Locale(getCurrentLanguage(activity) ?: return)
        // Also sets the JVM default, so formatting that uses Locale.getDefault follows the choice.
        Locale.setDefault(locale)
        val config = Configuration(activity.resources.configuration).apply { setLocale(locale) }
        // Changes the activity's resources in place, so it must run before views read their
        // strings.
        @Suppress("DEPRECATION")
        activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
    }
}
