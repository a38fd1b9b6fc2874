/*
 * Drives a fresh install through its first three screens the way a real launch does: the launcher
 * intent is resolved and started, the main looper is moved past the splash timer, and each
 * activity the app starts is taken from the shadow application and built in turn. For each screen,
 * show walks the decor view and gathers text from visible TextViews and from Compose semantics
 * trees, then prints that text and draws the view into a PNG. Compose clicks go through an empty
 * rule, which finds whatever Compose content the started activities host.
 */
package com.sample.recorder.io

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.sample.recorder.io.ui.IntroActivity
import com.sample.recorder.io.ui.PermissionActivity
import com.sample.recorder.io.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Starts the app as Android does (App, then the launcher activity, its timers run), prints the
 *  text of each screen it reaches and saves a PNG of it under target/screens/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun launcherShowsSplashIntroThenPermissionScreen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertTrue(show(splash).contains(app.getString(R.string.app_name)))
        // Five seconds of main-looper time lets the splash timer fire. nextStartedActivity then
        // returns the activity it started and removes it from the queue.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val intro = shadowOf(app).nextStartedActivity
        // A new install opens the intro; its last page leads on.
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        assertTrue(show(start(intro)).contains(app.getString(R.string.intro_1)))
        // Two Next taps and then Done walk the intro's three pages, because Done only appears on
        // the last page.
        repeat(2) { compose.onNodeWithText(app.getString(R.string.button_next)).performClick() }
        compose.onNodeWithText(app.getString(R.string.button_done)).performClick()
        val next = shadowOf(app).nextStartedActivity
        // A new install has neither phone-state nor overlay permission.
        assertEquals(PermissionActivity::class.java.name, next.component!!.className)
        show(start(next))
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start and resume and makes the activity visible. The idle afterwards
        // runs anything those steps posted, before the screen is read.
        return Robolectric.buildActivity(cls, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun show(activity: Activity): List<String> {
        val root = activity.window.decorView
        val text = texts(root)
        println("== ${activity.javaClass.simpleName}: ${text.joinToString(" | ")}")
        // createBitmap rejects a zero width or height, so a view that has not been laid out still
        // yields a 1 by 1 image instead of an exception.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/${activity.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return text
    }

    /**
     * Compose roots are read through their semantics tree because their text is not held in child
     * Views. Only TextViews that are shown and non-empty count.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The unmerged tree keeps each node's own Text list, so text merged into a clickable parent is
     * neither missed nor doubled. Each node's texts come before its children's, in tree order.
     */
    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { nodeTexts(it) }
}
