/*
 * Single-method callback, usable as a lambda, that reports a selected tab index.
 */
package com.sample.recorder.io.ui.components

fun interface PlayerViewCallback {
  fun onTabChanged(tabIndex: Int)
}
