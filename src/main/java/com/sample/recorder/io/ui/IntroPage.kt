/*
 * Draws one intro page from the entry of activity.pages at the pager's index: a tinted background
 * shape with the page image over it, then a bold title and a smaller description, all centered.
 * The image box takes the remaining height through weight(1f), so the text stays at the bottom
 * whatever the image's size.
 */
package com.sample.recorder.io.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sample.recorder.io.R
import com.sample.recorder.io.util.fontName

@Composable
internal fun PagerScope.IntroPage(activity: IntroActivity, index: Int) {
    // index comes from HorizontalPager, whose count is pages.size, so it is in range.
    val page = activity.pages[index]
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image
        Box(Modifier
            .fillMaxWidth()
            .weight(1f), contentAlignment = Alignment.Center) {
            // Drawn first, so it sits behind the page image; its tint follows the theme's
            // secondaryContainer color.
            Image(
                painterResource(R.drawable.blob), null,
                Modifier.size(350.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondaryContainer)
            )
            // Fills the box's width, with height from the image's aspect ratio; the null content
            // description leaves it without an accessibility label.
            Image(
                painterResource(page.image), null,
                Modifier
                    .fillMaxWidth(),
            )
        }
        Text(
            stringResource(page.title),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontName,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(8.dp))
        // minLines = 2 keeps a one-line description as tall as a two-line one, so the text block
        // does not change height between pages.
        Text(
            stringResource(page.description),
            Modifier.padding(horizontal = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontName,
            textAlign = TextAlign.Center,
            minLines = 2,
        )

    }
}
