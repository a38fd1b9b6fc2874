/*
 * Draws freehand strokes over the screen with Compose. A pointer-input loop records each gesture's
 * phase and latest position in two states. The draw block reads those states, extends the current
 * stroke and repaints every stored stroke. The gesture loop adds the stroke to the view model's
 * list when the finger goes down, and the draw block finishes it on Up by swapping in a fresh
 * PathProperties with the same brush settings. Everything is painted into an offscreen layer, so
 * erase strokes clear only earlier strokes.
 */
package com.sample.recorder.io.canvas_overlay

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun MainCanvas(model: CanvasViewModel = viewModel()) {
    // These states are read inside onDraw, so each change triggers a redraw.
    val motionEvent = remember { mutableStateOf(MotionEvent.Idle) }
    // Unspecified between strokes; the Up branch resets it.
    val currentPosition = remember { mutableStateOf(Offset.Unspecified) }

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Each pass of this block handles one gesture, from the first down until all
                // pointers are up.
                awaitEachGesture {
                    val down = awaitFirstDown()
                    // The stroke starts here rather than in onDraw: the first moves, or even the
                    // lift, may arrive before the next frame draws the Down state. The same object
                    // is added once per stroke and then extended in place by the Move and Up
                    // branches, so the stroke in progress is drawn by the loop below.
                    model.paths.add(model.currentPath)
                    // The path starts at the press point, so the first lineTo runs from there.
                    model.currentPath.path.moveTo(down.position.x, down.position.y)
                    currentPosition.value = down.position
                    motionEvent.value = MotionEvent.Down
                    // Consuming the down marks it as handled for other pointer input handlers.
                    if (down.pressed != down.previousPressed) down.consume()

                    // awaitPointerEvent suspends until the next event, so the body runs once per
                    // event.
                    do {
                        val event = awaitPointerEvent()
                        // Only single-pointer events extend the stroke. The loop still runs until
                        // every pointer is lifted.
                        if (event.changes.size == 1) {
                            currentPosition.value = event.changes[0].position
                            motionEvent.value = MotionEvent.Move

                            // The change is consumed only when the pointer actually moved.
                            if (event.changes[0].positionChange() != Offset.Zero)
                                event.changes[0].consume()
                        }

                    } while (event.changes.any { it.pressed })

                    // The draw block sees Up on its next frame and closes the stroke.
                    motionEvent.value = MotionEvent.Up
                }
            },
        onDraw = remember<DrawScope.() -> Unit>(model) {
            {
                // drawIntoCanvas exposes the platform canvas, whose saveLayer and restoreToCount
                // bracket this frame's drawing.
                drawIntoCanvas {
                    // Everything up to restoreToCount is drawn into one offscreen layer, then
                    // composited together.
                    val checkpoint = it.nativeCanvas.saveLayer(null, null)

                    when (motionEvent.value) {
                        // No point is added, but the stored strokes are still drawn below.
                        MotionEvent.Idle -> { /* do nothing */
                        }
                        MotionEvent.Down -> { /* the gesture has started the stroke */
                        }
                        /****************************** MOTIONEVENT.MOVE ******************************/
                        MotionEvent.Move -> {
                            // Points are added here once per drawn frame, so positions that arrive
                            // between frames are replaced before they are drawn.
                            model.currentPath.path.lineTo(
                                currentPosition.value.x,
                                currentPosition.value.y
                            )

                            // The outline's diameter equals the stroke width and marks where the
                            // brush is. It is drawn only during a move and is never stored in
                            // paths.
                            drawCircle(
                                color = Color.Gray,
                                radius = model.currentPath.strokeWidth / 2,
                                center = currentPosition.value,
                                style = Stroke(
                                    width = 1f
                                )
                            )
                        }
                        // Up gets the final point because the last Move may not have been drawn.
                        MotionEvent.Up -> {
                            model.currentPath.path.lineTo(
                                currentPosition.value.x,
                                currentPosition.value.y
                            )

                            // Replacing the object leaves the finished stroke in paths unchanged.
                            // Width, color and drawMode carry over to the next stroke.
                            model.currentPath = PathProperties(
                                path = Path(),
                                model.currentPath.strokeWidth,
                                model.currentPath.color,
                                model.currentPath.drawMode
                            )

                            // Writing states during drawing schedules one more frame, which then
                            // draws as Idle.
                            currentPosition.value = Offset.Unspecified
                            // Back to Idle so that later redraws do not add this last point to a
                            // new path.
                            motionEvent.value = MotionEvent.Idle
                        }
                    }

                    // Strokes draw in the order they were added, so an erase stroke clears only
                    // the strokes before it, never later ones.
                    model.paths.forEach { pathProperties ->
                        pathProperties.draw(this)
                    }

                    // Erase strokes clear pixels inside this layer only, and the layer is
                    // composited onto the screen here.
                    it.nativeCanvas.restoreToCount(checkpoint)
                }
            }
        }
    )
}
