/*
 * Draws a blob image with an icon centred on top of it, both inside one box that fills its parent
 * at 30% opacity. The blob is tinted secondaryContainer and the icon onSecondaryContainer. Only
 * R.drawable.ic_screen_record gets an extra offset.
 */
package com.sample.recorder.io.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sample.recorder.io.R

@Composable
fun BlobIconBox(icon: Int) {
    // The alpha here applies to both images together, so each is drawn at 0.3 of its tinted
    // colour.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(0.3f),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.blob),
            contentDescription = null,
            modifier = Modifier.size(350.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondaryContainer)
        )
        // The padding comes after size, so the 250 dp box keeps its size and the icon is drawn in
        // its 226 dp inner area. This moves the icon's centre 12 dp right and 12 dp up from the
        // other icons.
        if (icon == R.drawable.ic_screen_record) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(250.dp)
                    .padding(start = 24.dp, bottom = 24.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondaryContainer)
            )
        } else {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(250.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondaryContainer)
            )
        }

    }
}
