/*
 * Defines the app's single font family with regular, medium and bold faces.
 */
package com.sample.recorder.io.util

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.sample.recorder.io.R

val fontName = FontFamily(
    Font(R.font.regular, FontWeight.Normal),
    Font(R.font.medium, FontWeight.Medium),
    Font(R.font.bold, FontWeight.Bold)
)

/**
 * JvmName gives this getter the JVM name fontFamily for Java callers.
 */
@JvmName("fontFamily")
fun getFontName(): FontFamily = fontName
