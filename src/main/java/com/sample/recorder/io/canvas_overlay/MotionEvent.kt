package com.sample.recorder.io.canvas_overlay

/** Pointer phase that MainCanvas hands from its gesture loop to its draw block. */
enum class MotionEvent { Idle, Down, Move, Up }
