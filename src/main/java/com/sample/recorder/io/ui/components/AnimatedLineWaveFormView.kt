/*
 * A Canvas drawing that runs again whenever the list changes. Only the last samples that fit, 3 dp
 * apart, are drawn, each mirrored about the vertical center.
 */
package com.sample.recorder.io.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** One vertical line per amplitude sample (0..32767), newest on the right; older ones scroll off. */
@Composable
fun AnimatedLineWaveFormView(
    modifier: Modifier = Modifier,
    recordedAmplitudes: List<Int>,
    strokeCap: StrokeCap,
    style: Stroke
) {
    val color = MaterialTheme.colorScheme.primary
    Canvas(modifier) {
        val step = 3.dp.toPx()
        val count = (size.width / step).toInt()
        val centerY = size.height / 2
        recordedAmplitudes.takeLast(count).forEachIndexed { index, amplitude ->
            val half = (amplitude / 32767f).coerceIn(0.01f, 1f) * centerY
            // Right-aligned: with 6 px steps on a 300 px canvas, count is 50. With 10 samples, the
            // first sits at x 240 and the last at 294.
            val x = size.width - (recordedAmplitudes.size.coerceAtMost(count) - index) * step
            drawLine(color, Offset(x, centerY - half), Offset(x, centerY + half), style.width, strokeCap)
        }
    }
}
