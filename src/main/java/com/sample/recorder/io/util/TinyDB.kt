/*
 * Stores boolean flags in a separate preferences file, "tiny_db", kept apart from Preferences.
 */
package com.sample.recorder.io.util

import android.content.Context

class TinyDB(context: Context) {
    private val prefs = context.getSharedPreferences("tiny_db", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    /**
     * apply() writes in the background, and reads see the new value at once.
     */
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
