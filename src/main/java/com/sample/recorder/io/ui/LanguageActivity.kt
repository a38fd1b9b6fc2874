/*
 * Shows a screen for picking the app language from a fixed list of twelve entries, and keeps the
 * pending pick in the Compose state `language`. onCreate seeds that state from the stored language
 * or the device locale, then builds a themed Scaffold. Its top bar comes from LanguageTopAppBar,
 * and its body is a lazy list with one LanguageItem row per entry of languages(). The rows get the
 * same `language` state, so they share one selection. A back-press callback either returns to
 * MainActivity or closes the task, depending on an intent extra.
 */
package com.sample.recorder.io.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coder.apps.space.library.helper.getCurrentLanguage
import com.sample.recorder.io.R
import com.sample.recorder.io.ui.models.ThemeModel
import com.sample.recorder.io.ui.theme.RecordYouTheme
import java.util.Locale

class LanguageActivity : ComponentActivity() {
    /**
     * Compose state shared with the rows; it holds the pending choice, which is saved only when
     * the check icon in the top bar is tapped.
     */
    val language = mutableStateOf(Locale.getDefault().language)
    val AppBarHeight = 56.dp

    /**
     * One selectable row: languageCode is a two-letter code in the same form as
     * Locale.getDefault().language, languageName is the visible label, and icon is a drawable
     * resource id.
     */
    data class LanguageInfo(
        val languageCode: String,
        val languageName: String,
        val icon: Int
    )

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The elvis falls back to the device locale when the helper yields null, so the state
         * never starts null; this overwrites the value set when the field was initialized.
         */
        language.value = getCurrentLanguage(this)?: Locale.getDefault().language
        val themeModel: ThemeModel by viewModels()

        setContent {
            // Captured inside the composition and passed to the top-bar builder, which receives
            // both this context and the activity itself.
            val context = LocalContext.current
            RecordYouTheme {
                Scaffold(
                    topBar = { LanguageTopAppBar(this@LanguageActivity, context)() },
                    content = { paddingValues ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize().padding(top = paddingValues.calculateTopPadding())
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // items(count) hands the lambda an index from 0 to 11, and the row
                                // builder maps that index back to an entry. languages() builds a
                                // new list on each call, so only its size is used here.
                                items(languages().size) { LanguageItem(this@LanguageActivity, language)(this, it) }
                            }
                        }
                    }
                )
            }
        }

        /**
         * Registered with the activity as lifecycle owner and enabled from the start, so it
         * replaces the default back behaviour while this screen is active.
         */
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With the "dashboard" extra set to true, back opens MainActivity and finishes
                // this screen. Otherwise finishAffinity closes this activity along with the ones
                // below it in the same task affinity.
                if (intent.getBooleanExtra("dashboard", false)) {
                    Intent(this@LanguageActivity, MainActivity::class.java).also {
                        startActivity(it)
                        finish()
                    }
                } else {
                    finishAffinity()
                }
            }
        })
    }

    /**
     * Stateless toggle: it reports !checked through onCheckedChange, and the caller must feed the
     * new value back through checked for the icon to change.
     */
    @Composable
    fun CustomCheckbox(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        checkedIcon: Int,
        uncheckedIcon: Int
    ) {
        // The whole 24dp box is the click target, whatever the drawable's own shape.
        Box(
            modifier = modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .size(24.dp)
                .clickable { onCheckedChange(!checked) },
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = if (checked) checkedIcon else uncheckedIcon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                colorFilter = if (checked) {
                    // The checked icon is tinted with the theme's primary colour, so the
                    // drawable's own colours are replaced.
                    ColorFilter.tint(MaterialTheme.colorScheme.primary)
                } else {
                    // A transparent tint hides the unchecked drawable completely. The box still
                    // takes its 24dp and stays clickable.
                    ColorFilter.tint(Color.Transparent)
                }
            )
        }
    }

    /**
     * The list order fixes the row indices: index 0 is English and index 11 is Vietnamese. Adding
     * or reordering entries changes which row maps to which index.
     */
    fun languages(): MutableList<LanguageInfo> {
        return mutableListOf(
            LanguageInfo(
                languageCode = "en",
                languageName = "English",
                icon = R.drawable.ic_language_english
            ),
            LanguageInfo(
                languageCode = "zh",
                languageName = "Chinese",
                icon = R.drawable.ic_language_chinese
            ),
            LanguageInfo(
                languageCode = "es",
                languageName = "Spanish",
                icon = R.drawable.ic_language_spanish
            ),
            LanguageInfo(
                languageCode = "hi",
                languageName = "Hindi",
                icon = R.drawable.ic_language_hindi
            ),
            LanguageInfo(
                languageCode = "fr",
                languageName = "French",
                icon = R.drawable.ic_language_french
            ),
            LanguageInfo(
                languageCode = "de",
                languageName = "German",
                icon = R.drawable.ic_language_german
            ),
            LanguageInfo(
                languageCode = "it",
                languageName = "Italian",
                icon = R.drawable.ic_language_italian
            ),
            LanguageInfo(
                languageCode = "ja",
                languageName = "Japanese",
                icon = R.drawable.ic_language_japanese
            ),
            LanguageInfo(
                languageCode = "ru",
                languageName = "Russian",
                icon = R.drawable.ic_language_russian
            ),
            LanguageInfo(
                languageCode = "tr",
                languageName = "Turkish",
                icon = R.drawable.ic_language_turkey
            ),
            LanguageInfo(
                languageCode = "uk",
                languageName = "Ukrainian",
                icon = R.drawable.ic_language_ukrainian
            ),
            LanguageInfo(
                languageCode = "vi",
                languageName = "Vietnamese",
                icon = R.drawable.ic_language_vietnamese
            )
        )
    }
}
