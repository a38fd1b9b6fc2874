/*
 * Robolectric tests that drive MainActivity through its Compose screens, then check the
 * RecorderModel view model's state and the files left in the app's recordings directory. launch
 * opens the activity on a given page and returns it with its model. record runs a whole voice
 * session and is shared by two tests that differ only in the preferences set first. answer presses
 * Record on the screen-recording page and hands the capture-consent result back to the activity,
 * so the screen tests can follow the service, its floating widget and the drawing layer. The main
 * looper's clock moves only where a test idles it or waits for idle.
 */
package com.sample.recorder.io

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaRecorder
import android.os.Binder
import android.os.Bundle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sample.recorder.io.enums.RecorderState
import com.sample.recorder.io.service.ScreenRecorderService
import com.sample.recorder.io.ui.MainActivity
import com.sample.recorder.io.ui.models.RecorderModel
import com.sample.recorder.io.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RecorderTest {
    /**
     * The empty rule launches no activity itself, so each test starts one through launch and the
     * rule finds that activity's Compose content.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * A getter, so the directory is read from app.fileRepository at each use rather than once when
     * the test class is built.
     */
    private val dir get() = app.fileRepository.recordingsDir

    /**
     * The position extra picks the page the activity opens on: record passes 0 and the screen
     * tests pass 3.
     */
    private fun launch(position: Int): Pair<MainActivity, RecorderModel> {
        lateinit var activity: MainActivity
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("position", position))
            .onActivity { activity = it }
        // A provider on the activity reads from the activity's own ViewModelStore, so this is the
        // model instance the activity itself gets when it asks by that class.
        return activity to ViewModelProvider(activity)[RecorderModel::class.java]
    }

    /** Records start, pause, resume, stop; returns the new file's name and the recorder's bitrate. */
    private fun record(): Pair<String, Int> {
        // The microphone permission is granted before the activity starts, so the session below
        // runs with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (_, model) = launch(0)
        // The names present before Record let the difference after Stop pick out the one new file;
        // single() fails if the session wrote none or more than one.
        val before = dir.list()!!.toSet()
        rule.onNodeWithContentDescription("Record").performClick()
        assertEquals(RecorderState.RECORDING, model.recorderState)
        // The bitrate is read while recording, because after Stop the model may drop its recorder
        // (the screen test checks it is null then).
        val bitrate = shadowOf(model.recorder).audioEncodingBitRate
        // Advancing 1200 ms of main-looper time makes the timer read 00:01; asking for at least 10
        // amplitudes in that time means a sample at least every 120 ms.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS)
        rule.onNodeWithText("00:01").assertExists()
        assertTrue(model.recordedAmplitudes.size >= 10)
        rule.onNodeWithContentDescription("Pause").performClick()
        assertEquals(RecorderState.PAUSED, model.recorderState)
        rule.onNodeWithContentDescription("Resume").performClick()
        assertEquals(RecorderState.RECORDING, model.recorderState)
        rule.onNodeWithContentDescription("Stop").performClick()
        assertEquals(RecorderState.IDLE, model.recorderState)
        val name = (dir.list()!!.toSet() - before).single()
        rule.onNodeWithText("Library").performClick()
        // The library is searched for the name without its extension, as a substring: for
        // memo_1.m4a it looks for memo_1.
        rule.onNodeWithText(name.substringBeforeLast("."), substring = true).assertExists()
        return name to bitrate
    }

    @Test
    fun voiceRecordingIsNamedByThePatternAndShowsInTheLibrary() {
        val (name, bitrate) = record()
        // Default names are a four-digit year, then month and day, an underscore, hour, minute and
        // second, and the .m4a extension.
        assertTrue(name, name.matches(Regex("\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}\\.m4a")))
        assertEquals(0, bitrate) // auto: the platform default is kept
    }

    @Test
    fun changedPatternAndBitrateApplyToTheNextRecordingBesideAnEarlierOne() {
        // The preferences are written before launch, so the model already sees them when Record is
        // pressed. The pattern memo has no date or time fields, so every recording asks for the
        // same name.
        Preferences.edit { putString("namingPattern", "memo"); putInt("audioBitrate", 64000) }
        // A file that already holds the name makes the next recording collide with it.
        File(dir, "memo.m4a").writeText("earlier")
        val (name, bitrate) = record()
        // The collision is settled by adding _1 to the new name, and the earlier file keeps its
        // content.
        assertEquals("memo_1.m4a", name)
        assertEquals("earlier", File(dir, "memo.m4a").readText())
        assertEquals(64000, bitrate)
    }

    /** Presses Record on the screen recorder and answers the capture consent with [code]. */
    private fun answer(activity: MainActivity, code: Int) {
        // Record makes the activity ask for capture consent with startActivityForResult, which
        // Robolectric records instead of showing a screen.
        rule.onNodeWithContentDescription("Record").performClick()
        // The platform's consent result carries a projection token; a local Binder stands in for it.
        val data = if (code == Activity.RESULT_OK) Intent().putExtras(Bundle().apply {
            putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", Binder()) }) else null
        // Reading nextStartedActivityForResult consumes the recorded request, so each answer needs
        // its own Record press. Returning the same intent lets the activity's result handler match
        // the request it made.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, code, data)
        // Waiting for idle lets the posted work and the recomposition after the result finish
        // before the caller asserts.
        rule.waitForIdle()
    }

    @Test
    fun screenCaptureConsentStartsServiceAndWidgetThatControlTheRecording() {
        // With the overlay check answering true, the service's widget is expected later and is
        // read with !!.
        ShadowSettings.setCanDrawOverlays(true)
        val (activity, model) = launch(3)
        answer(activity, Activity.RESULT_CANCELED)
        assertEquals(RecorderState.IDLE, model.recorderState)
        // nextStartedService consumes what it returns, so null here shows that a refused consent
        // started nothing, and the next read sees only the service started by the accepted
        // consent.
        assertNull(shadowOf(app).nextStartedService)

        answer(activity, Activity.RESULT_OK)
        assertEquals(RecorderState.RECORDING, model.recorderState)
        val started = shadowOf(app).nextStartedService
        assertEquals(ScreenRecorderService::class.java.name, started.component!!.className)
        // The service is built from the very intent the app sent, then created and started (flags
        // 0, start id 1), so its notification, widget and file path come from that request.
        val service = Robolectric.buildService(ScreenRecorderService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // A SURFACE video source shows the model's recorder is set up to capture the screen rather
        // than only sound.
        assertEquals(MediaRecorder.VideoSource.SURFACE, shadowOf(model.recorder).videoSource)
        // The output path arrives in the intent's file extra, and the file already exists while
        // recording goes on.
        val file = File(started.getStringExtra("file")!!)
        assertTrue(file.name, file.exists() && file.name.matches(Regex("\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}\\.mp4")))
        val widget = service.widget!!
        widget.buttonPause.performClick()
        assertEquals(RecorderState.PAUSED, model.recorderState)
        widget.buttonResume.performClick()
        assertEquals(RecorderState.RECORDING, model.recorderState)
        widget.buttonStop.performClick()
        assertEquals(RecorderState.IDLE, model.recorderState)
        assertNull(model.recorder)
        // Stop on the widget also stopped the service, as nextStoppedService shows.
        assertEquals(ScreenRecorderService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        rule.waitForIdle()
        assertFalse(model.recordingOn) // the dashboard took the refresh and moved to the library
        // Screen recordings are listed under the Video tab, searched by the name without .mp4.
        rule.onNodeWithText("Video").performClick()
        rule.onNodeWithText(file.nameWithoutExtension, substring = true).assertExists()
    }

    /**
     * Native graphics mode makes root.draw rasterize real pixels into the bitmap, which the pixel
     * checks below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun duringAScreenRecordingStrokesStayOnThePageAndTheEraserErases() {
        val (activity, model) = launch(3)
        // The draw / erase switch is absent until a screen recording runs.
        rule.onNodeWithText(app.getString(R.string.draw_mode)).assertDoesNotExist()
        answer(activity, Activity.RESULT_OK)
        val root = activity.window.decorView
        // Robolectric draws no frames by itself: each input step is followed by one, except that
        // the first move comes before the Down is drawn, as in a quick stroke.
        fun frame() = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // A line across the preview area, just below the draw / erase switch.
        val y = rule.onNodeWithText(app.getString(R.string.draw_mode)).fetchSemanticsNode().boundsInRoot.bottom + 40f
        // Touch input uses root coordinates, while the bitmap is of the whole decor view, so the
        // root's top-left in the window is added when a pixel is read.
        val origin = rule.onRoot().fetchSemanticsNode().boundsInWindow.topLeft
        // x is the middle of the root's width, and each stroke runs from 10 to width minus 10, so
        // it crosses that point.
        val x = rule.onRoot().fetchSemanticsNode().size.width / 2f
        fun pixel() = frame().getPixel((origin.x + x).toInt(), (origin.y + y).toInt())
        fun strokeThenPixel(): Int {
            rule.onRoot().performTouchInput { down(Offset(10f, y)); moveTo(Offset(x, y)) }; frame()
            rule.onRoot().performTouchInput { moveTo(Offset(width - 10f, y)) }; frame()
            rule.onRoot().performTouchInput { up() }; frame()
            return pixel()
        }
        // The colour under the line is sampled before any stroke, so the eraser's result can be
        // compared with it.
        val background = pixel()
        // A drawn stroke turns the sampled pixel red.
        assertEquals(Color.RED, strokeThenPixel())
        assertEquals(Color.RED, pixel()) // the stroke stays
        rule.onNodeWithText(app.getString(R.string.erase_mode)).performClick()
        // In erase mode the same stroke brings back the colour the pixel had before any drawing.
        assertEquals(background, strokeThenPixel())
        // When the recording stops the canvas goes.
        model.stopRecording()
        rule.waitForIdle()
        rule.onNodeWithText(app.getString(R.string.draw_mode)).assertDoesNotExist()
    }
}
