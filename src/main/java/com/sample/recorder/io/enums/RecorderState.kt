/*
 * Recorder states; RecorderController and the floating widget pick their buttons from them.
 */
package com.sample.recorder.io.enums

enum class RecorderState { IDLE, RECORDING, PAUSED }
