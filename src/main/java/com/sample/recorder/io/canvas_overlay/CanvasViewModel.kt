/*
 * Keeps the strokes of MainCanvas in a ViewModel so they survive recomposition and configuration
 * changes.
 */
package com.sample.recorder.io.canvas_overlay

import androidx.lifecycle.ViewModel

class CanvasViewModel : ViewModel() {
    // Plain list: MainCanvas adds to it as a stroke starts; the gesture's own states trigger the draws.
    val paths = mutableListOf<PathProperties>()
    var currentPath = PathProperties()
}
