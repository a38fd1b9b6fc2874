// Stand-in for the maker's library coder.apps.space.library (not served here): the chosen language,
// stored under the preference key the app names.
package coder.apps.space.library.helper

import android.content.Context

private var languageKey = "language"

private fun prefs(context: Context) = context.getSharedPreferences("space_language", Context.MODE_PRIVATE)

fun setLanguagePrefKey(context: Context, key: String) {
    languageKey = key
}

fun getCurrentLanguage(context: Context): String? = prefs(context).getString(languageKey, null)

fun setCurrentLanguage(context: Context, language: String) =
    prefs(context).edit().putString(languageKey, language).apply()
