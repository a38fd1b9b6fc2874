/*
 * Draws a static splash: the app icon above the app name in bold, the pair centered in a column
 * that fills the screen.
 */
package com.sample.recorder.io.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sample.recorder.io.R
import com.sample.recorder.io.util.fontName

@Composable
fun SplashScreen() {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the icon as decorative, since the name below already
        // says what it is.
        Image(painterResource(R.drawable.ic_splash_icon), null, Modifier.size(120.dp))
        Spacer(Modifier.height(16.dp))
        // Uses the shared fontName family so the name matches the other screens.
        Text(stringResource(R.string.app_name), fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = fontName)
    }
}
