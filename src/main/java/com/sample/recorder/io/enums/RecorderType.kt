/*
 * Recorder kinds; MainActivity maps its "position" extra onto one of them.
 */
package com.sample.recorder.io.enums

enum class RecorderType { AUDIO, VIDEO, LIBRARY }
