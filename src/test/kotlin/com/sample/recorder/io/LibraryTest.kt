/*
 * Exercises the library, player and trimmer screens against real MP4 files written into the app's
 * recordings directory. The recording helper builds silent AAC audio with a chosen length, size
 * and modified time, so each sort order has a known result. Screens are set straight into a bare
 * ComponentActivity. The tests reach the same PlayerModel and TrimmerModel instances through
 * ViewModelProvider on that activity, to set sort orders and trim marks and to read player state.
 * Results are checked both on screen, through semantics text, and on disk, through the directory
 * listing and parsed track durations.
 */
package com.sample.recorder.io

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.sample.recorder.io.enums.RecorderType
import com.sample.recorder.io.enums.SortOrder
import com.sample.recorder.io.enums.TrimmerState
import com.sample.recorder.io.ui.components.PlayerController
import com.sample.recorder.io.ui.models.PlayerModel
import com.sample.recorder.io.ui.models.TrimmerModel
import com.sample.recorder.io.ui.screens.HomeScreen
import com.sample.recorder.io.ui.screens.PlayerScreen
import com.sample.recorder.io.ui.screens.TrimmerScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mp4parser.muxer.MemoryDataSourceImpl
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.AACTrackImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * These are getters because the rule's activity only exists once the rule has started it.
     */
    private val app get() = rule.activity.application as App
    private val dir get() = app.fileRepository.recordingsDir
    private fun str(id: Int) = app.getString(id)

    /** An AAC (8 kHz mono, silent frames) recording in an MP4 container, of about [seconds] s. */
    private fun recording(name: String, seconds: Int = 1, pad: Int = 0, modified: Long = 0): File {
        val len = 11 + pad
        val adts = ByteArrayOutputStream()
        // One frame per 1024 samples at 8000 samples a second, plus one so the length is never
        // short: 1 s gives 8 frames and 10 s gives 79.
        repeat(seconds * 8000 / 1024 + 1) {
            adts.write(intArrayOf(0xFF, 0xF1, 0x6C, 0x40 or (len shr 11), (len shr 3) and 0xFF, ((len and 7) shl 5) or 0x1F, 0xFC, 0, 0, 0, 7)
                .map { it.toByte() }.toByteArray())
            // Zero bytes after each frame make pad a way to set the file size, which the size
            // sorts rely on.
            adts.write(ByteArray(pad))
        }
        val movie = Movie().apply { addTrack(AACTrackImpl(MemoryDataSourceImpl(adts.toByteArray()))) }
        return File(dir, name).also { f ->
            f.outputStream().use { DefaultMp4Builder().build(movie).writeContainer(it.channel) }
            // At zero, the file keeps the time it was written.
            if (modified > 0) f.setLastModified(modified)
        }
    }

    private fun confirmDelete() {
        rule.onNodeWithContentDescription(str(R.string.delete)).performClick()
        rule.onNodeWithText(str(R.string.okay)).performClick()
        rule.waitForIdle()
    }

    /**
     * Track duration divided by its timescale gives a fractional number of seconds, which the
     * tests compare with a tolerance.
     */
    private fun seconds(f: File) = MovieCreator.build(f.path).tracks[0].let { it.duration.toDouble() / it.trackMetaData.timescale }

    /**
     * Returns the first Text of every node whose text contains ext, in screen order.
     */
    private fun shownNames(ext: String) = rule.onAllNodes(hasText(ext, substring = true)).fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].first().text }

    @Test
    fun libraryListsSortsSelectsAndDeletes() {
        // Padding makes the sizes grow c, a, b, and the modified times grow b, c, a, so each order
        // below has exactly one answer. The mp4 belongs only to the screen tab, and the text file
        // to neither tab.
        recording("a.m4a", pad = 20, modified = 3_000_000)
        recording("b.m4a", pad = 40, modified = 1_000_000)
        recording("c.m4a", modified = 2_000_000)
        recording("v.mp4")
        File(dir, "notes.txt").writeText("not a recording")
        rule.setContent { HomeScreen(RecorderType.LIBRARY, { }, { }, showVideoModeInitially = false) }
        val model = ViewModelProvider(rule.activity, PlayerModel.factory)[PlayerModel::class.java]
        // Alphabetic gives abc. Size gives cab, from padding of 0, 20 and 40. Modified gives bca,
        // from times of 1, 2 and 3 million ms. Each _REV order reverses its pair.
        mapOf(SortOrder.ALPHABETIC to "abc", SortOrder.ALPHABETIC_REV to "cba", SortOrder.MODIFIED to "bca",
            SortOrder.MODIFIED_REV to "acb", SortOrder.SIZE to "cab", SortOrder.SIZE_REV to "bac").forEach { (order, names) ->
            model.sortOrder = order
            assertEquals(order.name, names, model.audioRecordingItems.joinToString("") { it.recordingFile.name!!.take(1) })
        }
        assertEquals(listOf("v.mp4"), model.screenRecordingItems.map { it.recordingFile.name })
        // The screen follows the last order set, SIZE_REV, hence b, a, c.
        assertEquals(listOf("b.m4a", "a.m4a", "c.m4a"), shownNames(".m4a"))

        // A tap plays the recording in the mini player; closing it stops playback.
        rule.onNodeWithText("c.m4a").performClick()
        // The mini player shows the name without its extension.
        rule.onNodeWithText("c").assertExists()
        assertEquals(File(dir, "c.m4a").toUri(), model.player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(model.player.playWhenReady)
        rule.onNodeWithContentDescription(str(R.string.cancel)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("c").assertDoesNotExist()
        assertEquals(Player.STATE_IDLE, model.player.playbackState)

        // A long press selects; the selection outlives a reload (a new sort order), and the delete
        // then removes only the selection.
        rule.onNodeWithText("a.m4a").performTouchInput { longClick() }
        // Changing the sort order reloads the list. The checkbox assertions below prove the
        // selection survived that reload.
        model.sortOrder = SortOrder.ALPHABETIC
        rule.onNode(isToggleable() and hasParent(hasText("a.m4a"))).assertIsOn()
        rule.onNode(isToggleable() and hasParent(hasText("b.m4a"))).assertIsOff()
        // Only a.m4a is removed, and v.mp4 on the other tab is untouched.
        confirmDelete()
        assertEquals(listOf("b.m4a", "c.m4a"), shownNames(".m4a"))
        assertTrue(File(dir, "v.mp4").exists())

        // With nothing selected, "Delete all" takes the tab shown, here reached by a swipe.
        rule.onNodeWithText("b.m4a").performTouchInput { swipeLeft() }
        // The swipe has moved to the screen tab, so the next delete removes v.mp4. The audio files
        // stay, and notes.txt was never listed.
        rule.onNodeWithText("v.mp4").assertIsDisplayed()
        confirmDelete()
        rule.onNodeWithText(str(R.string.nothing_here)).assertExists()
        assertEquals(setOf("b.m4a", "c.m4a", "notes.txt"), dir.list()!!.toSet())
    }

    @Test
    fun shareSendsTheRecordingThroughAChooser() {
        val file = recording("a.m4a")
        rule.setContent { PlayerScreen(false) { } }
        rule.onNodeWithContentDescription(str(R.string.share)).performClick()
        rule.waitForIdle()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The content URI must answer a query with the file's display name and byte size, the
        // columns that receiving apps read.
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("a.m4a", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(file.length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun trimmerCutsTheMarkedRangeIntoANewListedFile() {
        recording("long.m4a", seconds = 10)
        rule.setContent { PlayerScreen(false) { } }
        rule.onNodeWithContentDescription(str(R.string.trim)).performClick()
        rule.waitForIdle()
        // 00:10 appears only once the trimmer has loaded the file's length.
        rule.onNodeWithText("00:10").assertExists() // the file's length
        val trimmer = ViewModelProvider(rule.activity, TrimmerModel.factory)[TrimmerModel::class.java]
        // Marks are in milliseconds, so 2000 to 5000 is a 3 s cut.
        trimmer.startTimeStamp = 2000
        trimmer.endTimeStamp = 5000
        rule.onNodeWithText(str(R.string.start_trimming)).performClick()
        // Trimming finishes asynchronously, so the test waits for the state to leave Running.
        rule.waitUntil(10_000) { trimmer.trimmerState != TrimmerState.Running }
        rule.onNodeWithText(str(R.string.trim_successful)).assertExists()
        rule.onNodeWithText(str(R.string.button_done)).performClick()
        rule.waitForIdle()
        // The new file's name is not fixed, so it is found as the one listed entry that is not the
        // source.
        val trimmed = shownNames(".m4a").single { it != "long.m4a" }
        // One AAC frame here lasts 1024/8000 = 0.128 s, so lengths come out in frame steps, and
        // 0.2 s leaves room for that.
        assertEquals(3.0, seconds(File(dir, trimmed)), 0.2)
        assertEquals(10.0, seconds(File(dir, "long.m4a")), 0.2)
    }

    @Test
    fun controllerOpenedOnAnAlreadyLoadedPlayerShowsItsLength() {
        val file = recording("long.m4a", seconds = 10)
        val player = ViewModelProvider(rule.activity, TrimmerModel.factory)[TrimmerModel::class.java].player
        // This is Compose state, so setting it after the player is ready composes the controller
        // for the first time.
        var shown by mutableStateOf(false)
        rule.setContent { if (shown) PlayerController(player) { } }
        player.setMediaItem(MediaItem.fromUri(file.toUri()))
        player.prepare()
        // The player's own thread runs on Robolectric's clock, which only the main looper moves on.
        rule.waitUntil(5_000) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); player.playbackState == Player.STATE_READY }
        // The controller appears only now, so it must take the length from a player that is
        // already READY, not from a later state change.
        shown = true
        rule.onNodeWithText("00:10").assertExists()
    }

    @Test
    fun invalidMarksToastAndAFailedTrimSaysSo() {
        val bad = File(dir, "bad.m4a").apply { writeText("bad") }
        rule.setContent { TrimmerScreen({ }, DocumentFile.fromFile(bad)) }
        rule.waitForIdle()
        // Nothing is playable: no duration yet, and the end may not equal the start.
        rule.onNodeWithText(str(R.string.start_timestamp) + " 00:00").performClick()
        assertEquals("Select valid start position", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText(str(R.string.stop_timestamp) + " " + str(R.string.not_set)).performClick()
        assertEquals("Select valid end position", ShadowToast.getTextOfLatestToast())
        val trimmer = ViewModelProvider(rule.activity, TrimmerModel.factory)[TrimmerModel::class.java]
        // Forcing an end mark lets the trim start on a file that cannot be parsed.
        trimmer.endTimeStamp = 1000
        rule.onNodeWithText(str(R.string.start_trimming)).performClick()
        rule.waitUntil(10_000) { trimmer.trimmerState != TrimmerState.Running }
        assertEquals(TrimmerState.Failed, trimmer.trimmerState)
        rule.onNodeWithText(str(R.string.trim_failed)).assertExists()
        // The failed trim leaves no output file beside the source.
        assertEquals(listOf("bad.m4a"), dir.list()!!.toList())
    }
}
