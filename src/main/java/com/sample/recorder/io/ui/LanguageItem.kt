/*
 * Shows one entry of a lazily built language list as a tappable card containing a flag icon, the
 * language name and a radio-style checkbox. The entry at the given index is read from the
 * activity's languages() list. It is marked checked when its code equals the shared
 * selectedLanguageCode state. Tapping either the card or the checkbox writes this entry's code
 * into that state, so every row reading it recomposes and the check mark moves to the tapped row.
 */
package com.sample.recorder.io.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sample.recorder.io.R
import com.sample.recorder.io.util.getFontName

/**
 * Implementing the composable function type lets an instance be passed directly as lazy item
 * content; all rows share one selectedLanguageCode state, so any row's write changes what every
 * row shows.
 */
class LanguageItem(private val activity: LanguageActivity, private val selectedLanguageCode: MutableState<String>,) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within the range of activity.languages(), since the entry is looked
        // up by position.
        val language = activity.languages()[index]
        // Selection is recomputed on each composition from the shared state rather than stored per
        // row, and reading value makes this item recompose when another row changes it.
        val isSelected = language.languageCode == selectedLanguageCode.value
        // The click handler is remembered with language as its key, so it is rebuilt only when
        // this index maps to a different language.
        ElevatedCard(
            modifier = Modifier
                .padding(horizontal = 2.dp, vertical = 2.dp),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = 0.dp
            ),
            shape = RoundedCornerShape(20.dp),
            onClick = remember(language) { { selectedLanguageCode.value = language.languageCode } }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.inverseOnSurface)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The Boolean from the checkbox is ignored. For example, tapping an already
                // checked box reports false but still writes this row's code, so a selection can
                // be moved but never cleared.
                val changeLanguage = remember(language) { { _: Boolean -> selectedLanguageCode.value = language.languageCode } }
                Image (
                    painter = painterResource(language.icon),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text (
                    text = language.languageName,
                    style = MaterialTheme.typography.headlineLarge,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFontName()
                )

                // A weighted spacer takes all leftover width, which pushes the checkbox to the
                // row's end whatever the name's length.
                Spacer(modifier = Modifier.weight(1f))


                activity.CustomCheckbox(
                    checked = isSelected,
                    onCheckedChange = changeLanguage,
                    modifier = Modifier.padding(start = 8.dp),
                    checkedIcon = R.drawable.ic_radio_checked,
                    uncheckedIcon = R.drawable.ic_radio_unchecked
                )
            }
        }
    }
}
