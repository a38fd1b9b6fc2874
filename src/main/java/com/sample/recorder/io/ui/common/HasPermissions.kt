/*
 * True only when every given permission is granted; for an empty array, all returns true.
 */
package com.sample.recorder.io.ui.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.hasPermissions(permissions: Array<String>) = permissions.all {
    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
}

/**
 * Both functions compile to hasPermissions(Context, String[]), so this one needs a different JVM
 * name.
 */
@JvmName("hasPermissionsOf")
fun hasPermissions(context: Context, permissions: Array<String>) = context.hasPermissions(permissions)
