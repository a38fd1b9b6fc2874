// Stand-in for the maker's library coder.apps.space.library (not served here): navigation, timing,
// view and permission helpers.
package coder.apps.space.library.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View

fun Activity.go(cls: Class<*>, extras: Bundle? = null, finish: Boolean = false) {
    startActivity(Intent(this, cls).apply { extras?.let { putExtras(it) } })
    if (finish) finish()
}

fun delayed(ms: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, ms)
}

fun Context.launchUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}

fun Context.hasOverlayPermission() = Settings.canDrawOverlays(this)

@JvmName("hasOverlayPermissionOf")
fun hasOverlayPermission(context: Context) = context.hasOverlayPermission()
