/*
 * Drives the dashboard activity through its Compose UI. The bottom bar's three labels double as
 * the check for which page is selected, and a position extra, as the after-call screen sends it,
 * picks the opening page. The top-bar actions open the language screen and the settings dialogs,
 * and saved values are read back from Preferences. Each test launches its own MainActivity
 * scenario, and the empty compose rule finds its content.
 */
package com.sample.recorder.io

import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sample.recorder.io.ui.LanguageActivity
import com.sample.recorder.io.ui.MainActivity
import com.sample.recorder.io.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * A label's index in this list is the page number the assertions compare against.
     */
    private val navs = listOf("Voice", "Screen", "Library")

    /**
     * A position is always sent together with fromCDO set, as the after-call buttons do. With no
     * position, both extras are left out.
     */
    private fun launch(position: Int? = null) = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).apply { position?.let { putExtra("position", it); putExtra("fromCDO", true) } })

    /**
     * Exactly one label may be selected: the one whose index equals page.
     */
    private fun assertPage(page: Int) = navs.forEachIndexed { i, label ->
        rule.onNodeWithText(label).apply { if (i == page) assertIsSelected() else assertIsNotSelected() }
    }

    @Test
    fun bottomNavMovesBetweenThePages() {
        launch()
        assertPage(0)
        rule.onNodeWithText("Library").performClick()
        assertPage(2)
        rule.onNodeWithText("Video").assertExists() // the library's tabs
        rule.onNodeWithText("Screen").performClick()
        assertPage(1)
        // The sort action belongs only to the library page, so it is absent on the screen page.
        rule.onNodeWithContentDescription("Sort").assertDoesNotExist()
        // Part way through a swipe two pages show, each with its own content.
        rule.onRoot().performTouchInput { down(center); moveBy(Offset(-width / 3f, 0f)) }
        rule.onNodeWithText("Video").assertExists()
        rule.onRoot().performTouchInput { up() }
        // delete asks first; confirming closes the dialog
        rule.onNodeWithText("Library").performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.onNodeWithText("Delete all").assertExists()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Delete all").assertDoesNotExist()
    }

    @Test
    fun positionExtraOpensTheAfterCallPage() {
        // Position 3 lands on page 1 and position 2 on page 2, so the extra is not the page index.
        // use closes each scenario before the next launch.
        for ((position, page) in listOf(0 to 0, 3 to 1, 2 to 2)) launch(position).use { assertPage(page) }
    }

    @Test
    fun languageActionOpensLanguageScreenFromDashboard() {
        lateinit var activity: MainActivity
        // The instance captured in onActivity lets the test read what it started and whether it is
        // finishing.
        launch().onActivity { activity = it }
        rule.onNodeWithContentDescription("Language").performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("dashboard", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsStoreNumbersWithAutoAndTheNamingPattern() {
        launch()
        rule.onNodeWithContentDescription("Options").performClick()
        rule.onNodeWithText("Settings").performClick()
        // Opens the bitrate dialog, replaces the text field's contents and confirms. It returns
        // the stored audioBitrate, or 0 if nothing was ever written.
        fun bitrate(text: String): Int {
            rule.onNodeWithText("Audio bitrate").performClick()
            rule.onNode(hasSetTextAction()).performTextClearance()
            rule.onNode(hasSetTextAction()).performTextInput(text)
            rule.onNodeWithText("OK").performClick()
            return Preferences.prefs.getInt("audioBitrate", 0)
        }
        rule.onNodeWithText("Audio bitrate").performClick()
        rule.onNode(isToggleable()).performClick() // untick auto
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(64000, bitrate("64000"))
        // Text that does not parse as a number is stored as -1.
        assertEquals(-1, bitrate("12a"))

        // The label appears more than once, so the first match is the entry to tap.
        rule.onAllNodesWithText("Naming pattern").onFirst().performClick()
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("call_%d")
        rule.onNodeWithText("OK").performClick()
        assertEquals("call_%d", Preferences.getString("namingPattern", ""))
        // Reopening the dialog shows the stored pattern as its current value.
        rule.onAllNodesWithText("Naming pattern").onFirst().performClick()
        rule.onNodeWithText("call_%d").assertExists()
    }
}
