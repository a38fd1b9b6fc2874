/*
 * One stroke's path and brush settings, with its own draw call; MainCanvas keeps these in order
 * and draws each one every frame.
 */
package com.sample.recorder.io.canvas_overlay

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

enum class DrawMode { Draw, Erase }

/** One stroke; in Erase mode it clears what is under it (MainCanvas draws into its own layer). */
class PathProperties(
    var path: Path = Path(),
    var strokeWidth: Float = 10f,
    var color: Color = Color.Red,
    var drawMode: DrawMode = DrawMode.Draw
) {
    fun draw(scope: DrawScope) {
        // Round caps and joins give the line rounded ends and bends.
        val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)
        if (drawMode == DrawMode.Erase) {
            // Clear zeroes the pixels the stroke covers, so the color passed here does not show.
            scope.drawPath(path, Color.Transparent, style = stroke, blendMode = BlendMode.Clear)
        } else {
            scope.drawPath(path, color, style = stroke)
        }
    }
}
