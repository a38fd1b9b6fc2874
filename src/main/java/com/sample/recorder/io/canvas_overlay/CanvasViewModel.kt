package com.sample.recorder.io.canvas_overlay

import androidx.lifecycle.ViewModel

class CanvasViewModel : ViewModel() {
    // Plain list: MainCanvas adds to it while drawing, which must not trigger another draw.
    val paths = mutableListOf<PathProperties>()
    var currentPath = PathProperties()
}
