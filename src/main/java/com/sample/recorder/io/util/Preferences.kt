/*
 * Holds the app's single SharedPreferences file in a process-wide object. init must run before any
 * other member is used, or prefs throws as uninitialized.
 */
package com.sample.recorder.io.util

import android.content.Context
import android.content.SharedPreferences

object Preferences {
    lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }

    /**
     * apply() writes to disk in the background, while the in-memory values change at once.
     */
    fun edit(action: SharedPreferences.Editor.() -> Unit) = prefs.edit().apply(action).apply()

    /**
     * A stored null also falls back to the default, so the result is never null.
     */
    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default
}
