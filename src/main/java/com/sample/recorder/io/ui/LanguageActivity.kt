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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coder.apps.space.library.extension.go
import coder.apps.space.library.extension.hasOverlayPermission
import coder.apps.space.library.extension.hasPermissions
import coder.apps.space.library.helper.getCurrentLanguage
import coder.apps.space.library.helper.setCurrentLanguage
import com.sample.recorder.io.R
import com.sample.recorder.io.admodule.isPremium
import com.sample.recorder.io.ui.common.ClickableIcon
import com.sample.recorder.io.ui.models.ThemeModel
import com.sample.recorder.io.ui.theme.RecordYouTheme
import com.sample.recorder.io.util.TinyDB
import java.util.Locale

class LanguageActivity : ComponentActivity() {
    /**
     * Plain field rather than Compose state; it holds the pending choice, which is saved only when
     * the check icon in the top bar is tapped.
     */
    private var language: String = Locale.getDefault().language
    /**
     * Passed as `expandedHeight` so the top app bar keeps this fixed height.
     */
    private val AppBarHeight = 56.dp

    /**
     * One selectable row: the code that is stored, the label that is shown, and a drawable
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
         * The saved language wins over the device language. If the saved code is not one of the
         * listed languages, no row matches it, and confirming without picking saves that same code
         * again.
         */
        language = getCurrentLanguage(this)?: Locale.getDefault().language
        val themeModel: ThemeModel by viewModels()

        setContent {
            val context = LocalContext.current
            RecordYouTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(text = stringResource(R.string.language))
                            },
                            expandedHeight = AppBarHeight,
                            actions = {
                                ClickableIcon(
                                    onClick = {
                                        setCurrentLanguage(this@LanguageActivity, language)
                                        if (intent.getBooleanExtra("dashboard", false)) {
                                            startActivity(Intent(this@LanguageActivity, MainActivity::class.java))
                                            finish()
                                        } else {
                                            // This flag is written false only on the entry-flow
                                            // branch, never when the screen is opened from the
                                            // dashboard.
                                            TinyDB(this@LanguageActivity).putBoolean("IS_LANGUAGE_ENABLED", false)
                                            // Skip the premium screen once the permissions are granted or the user is premium
                                            if((hasOverlayPermission(this@LanguageActivity) &&
                                                        hasPermissions(this@LanguageActivity, arrayOf(android.Manifest.permission.READ_PHONE_STATE))) || isPremium(this@LanguageActivity)
                                            ){
                                                // Both the overlay and phone-state permissions must
                                                // be granted to skip PremiumActivity; a premium user
                                                // skips it either way.
                                                startActivity(Intent(context, MainActivity::class.java))
                                                finish()
                                            }else{
                                                this@LanguageActivity.go(PremiumActivity::class.java,null,true)
                                            }
                                        }
                                    },
                                    vector = Icons.Rounded.CheckCircle
                                )
                            }
                        )
                    },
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
                                // A fresh list is built each time this block composes.
                                items(languages()) { languageInfo ->
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                language = languageInfo.languageCode
                                            }
                                            .padding(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painter = painterResource(id = languageInfo.icon),
                                            contentDescription = "",
                                            modifier = Modifier.size(24.dp)
                                        )
                                        Text(
                                            text = languageInfo.languageName,
                                            modifier = Modifier
                                                .padding(start = 4.dp)
                                                .weight(1f),
                                            style = MaterialTheme.typography.bodyLarge
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // A row counts as checked when its code equals `language`
                                        // exactly, so each code must be unique in `languages()`.
                                        CustomCheckbox(
                                            checked = language == languageInfo.languageCode,
                                            onCheckedChange = {
                                                language = languageInfo.languageCode
                                            },
                                            checkedIcon = R.drawable.ic_checked,
                                            uncheckedIcon = R.drawable.ic_unchecked,
                                            modifier = Modifier
                                                .size(24.dp)
                                                .align(Alignment.CenterVertically)
                                        )
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back from the dashboard flow reopens MainActivity rather than popping, and any
                // pending choice is not saved.
                if (intent.getBooleanExtra("dashboard", false)) {
                    Intent(this@LanguageActivity, MainActivity::class.java).also {
                        startActivity(it)
                        finish()
                    }
                } else {
                    // Outside the dashboard flow, back closes every activity in the task instead
                    // of returning, and the pending choice in `language` is never saved.
                    finishAffinity()
                }
            }
        })
    }

    /**
     * An icon-based checkbox: one of two drawables is shown depending on `checked`, sized to
     * 24.dp.
     */
    @Composable
    fun CustomCheckbox(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        checkedIcon: Int,
        uncheckedIcon: Int
    ) {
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
                    ColorFilter.tint(MaterialTheme.colorScheme.primary)
                } else {
                    // A transparent tint hides the unchecked drawable entirely, so only the
                    // selected row shows a mark, drawn in the theme's primary colour.
                    ColorFilter.tint(Color.Transparent)
                }
            )
        }
    }

    /**
     * The list order is the display order. `languageCode` is the value handed to
     * `setCurrentLanguage`, and `icon` must be a drawable resource id.
     */
    private fun languages(): MutableList<LanguageInfo> {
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
                icon = R.drawable.ic_language_thai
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
