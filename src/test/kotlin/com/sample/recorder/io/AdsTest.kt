/*
 * Robolectric tests of the ad and premium code. They check which activities allow an app-open ad,
 * when that ad shows on return to the foreground, how native ad slots fill once units arrive, and
 * which banner unit premium and the phone-state permission select. They also cover the premium
 * screen's plans and failed purchase, and binding errors. The tests share the App from
 * ApplicationProvider and static fields on App and AppOpenManager, so some of them reset that
 * state first. The compose rule supplies a blank ComponentActivity for content and views.
 */
package com.sample.recorder.io

import android.Manifest
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdView
import com.pelririx.android.stats.PelririxStats
import com.sample.recorder.io.admodule.AppOpenManager
import com.sample.recorder.io.admodule.BANNER_ID
import com.sample.recorder.io.admodule.BANNER_NON_CDO_ID
import com.sample.recorder.io.admodule.BannerAdCustom
import com.sample.recorder.io.admodule.BannerAdView
import com.sample.recorder.io.admodule.MediumAdCustom
import com.sample.recorder.io.admodule.SmallAdCustom
import com.sample.recorder.io.admodule.incrementAppOpenCount
import com.sample.recorder.io.admodule.isPremium
import com.sample.recorder.io.admodule.setPremium
import com.sample.recorder.io.databinding.AdUnifiedSmallBinding
import com.sample.recorder.io.ui.MainActivity
import com.sample.recorder.io.ui.PremiumActivity
import com.sample.recorder.io.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * The App instance the runner created for this test.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs the pending main-looper tasks, so posted callbacks finish before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns a view and all its descendants, depth first with the root first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() }?.toList() ?: emptyList())

    /**
     * Returns the texts of every TextView with the given id in the activity window, in tree order.
     */
    private fun texts(id: Int) = rule.activity.window.decorView.all().filterIsInstance<TextView>().filter { it.id == id }.map { it.text.toString() }

    @Test
    fun openAdExclusions() {
        // Judged by activity class name: the main activity allows the ad, while the ad activity,
        // premium and the splash name do not, even in upper case.
        assertTrue(app.isShowOpenAdsOnStart(MainActivity::class.java.name))
        assertFalse(app.isShowOpenAdsOnStart("com.google.android.gms.ads.AdActivity"))
        assertFalse(app.isShowOpenAdsOnStart(SplashActivity::class.java.name.uppercase()))
        assertFalse(app.isShowOpenAdsOnStart(PremiumActivity::class.java.name))
    }

    @Test
    fun openAdOnReturnToForeground() {
        // The process owner outlives the test's App: observers of earlier tests' App instances go.
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(registry) as Iterable<Map.Entry<LifecycleObserver, Any>>
        // An observer is removed when any of its App-typed fields holds an App other than this
        // test's.
        observers.map { it.key }.filter { o ->
            o.javaClass.declaredFields.any { it.type == App::class.java && it.apply { isAccessible = true }.get(o) !== app }
        }.forEach { registry.removeObserver(it) }
        // A fresh manager and a current activity give the ad somewhere to show.
        App.appOpenManager = AppOpenManager()
        App.currentActivity = rule.activity
        idle()
        // Simulates leaving and returning by sending ON_STOP then ON_START, and reports whether an
        // ad is showing before the looper is drained.
        fun returns(): Boolean {
            registry.run {
                handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                handleLifecycleEvent(Lifecycle.Event.ON_START)
            }
            return AppOpenManager.isShowingAd().also { idle() }
        }
        // Without permissions or premium: shown on each return, unless the flag skips one.
        assertTrue(returns())
        // Setting isOpenInter skips exactly one return and is reset by it.
        App.isOpenInter = true
        assertFalse(returns())
        assertFalse(App.isOpenInter)
        assertTrue(returns())
        // With phone-state granted it waits for the second app open.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // After one increment the ad is still held back; the second increment lets it show.
        app.incrementAppOpenCount()
        assertFalse(returns())
        app.incrementAppOpenCount()
        assertTrue(returns())
    }

    @Test
    fun nativeAdsShowLoadingThenAd() {
        // Compose state, so changing units recomposes all three ad slots.
        var units by mutableStateOf(emptyList<String>())
        rule.setContent {
            Column {
                BannerAdCustom("banner", units)
                MediumAdCustom("medium", units)
                SmallAdCustom("small", units)
            }
        }
        rule.waitForIdle()
        assertEquals(1, texts(R.id.ad_label).size) // only the small loading layout has a label
        // While loading, the headline views exist but are empty.
        assertTrue(texts(R.id.ad_headline).all { it.isEmpty() })
        // With one unit id, each slot shows the test ad built from it.
        units = listOf("unit-1")
        rule.waitForIdle()
        assertEquals(0, texts(R.id.ad_label).size)
        // All three layouts show the same headline, body and call-to-action texts, each derived
        // from the unit id.
        assertEquals(List(3) { "Test ad: unit-1" }, texts(R.id.ad_headline))
        assertEquals(List(3) { "Test ad body for unit-1" }, texts(R.id.ad_body))
        assertEquals(List(3) { "Open unit-1" }, texts(R.id.ad_call_to_action))
    }

    @Test
    fun bannerUnitByPremiumAndPhoneState() {
        val events = ArrayList<Pair<String?, String?>>()
        // Records each analytics event name with its ad_unit_id, to check that the banner logs a
        // view and an impression.
        PelririxStats.listenToFirebaseEvents { name, bundle -> events += name to bundle?.getString("ad_unit_id") }
        // Bumping round changes the key, so the banner is rebuilt and chooses its unit again.
        var round by mutableStateOf(0)
        rule.setContent { key(round) { BannerAdView(rule.activity) } }
        fun unit(): String {
            rule.waitForIdle()
            // single() also asserts that exactly one AdView is on screen.
            return rule.activity.window.decorView.all().filterIsInstance<AdView>().single().adUnitId
        }
        // With neither premium nor phone state, the unit is BANNER_NON_CDO_ID.
        assertEquals(BANNER_NON_CDO_ID, unit())
        assertEquals(listOf("ad_viewed" to BANNER_NON_CDO_ID, "ad_impression" to BANNER_NON_CDO_ID), events)
        // Premium alone switches the unit to BANNER_ID.
        app.setPremium(true)
        round++
        assertEquals(BANNER_ID, unit())
        app.setPremium(false)
        // The phone-state permission without premium also gives BANNER_ID.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        round++
        assertEquals(BANNER_ID, unit())
    }

    @Test
    fun premiumPlansUnpaidAndClose() {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        idle()
        val binding = activity.binding!!
        assertEquals(listOf("Weekly", "Monthly", "Yearly"),
            listOf(binding.textWeek, binding.textMonthly, binding.textYearly).map { it.text.toString() })
        // Picking a plan selects its card and deselects the others.
        binding.cardMonthly.performClick()
        assertTrue(binding.cardMonthly.isSelected && !binding.cardYearly.isSelected)
        // The purchase ends in the purchase_failed toast.
        binding.buttonBuy.performClick()
        idle()
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast())
        // Restore finds nothing, so premium stays off.
        binding.buttonRestore.performClick()
        idle()
        assertFalse(isPremium(activity))
        // Closing starts MainActivity and finishes the premium screen.
        binding.buttonClose.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bindingsBindTheirLayoutsOrNameTheMissingView() {
        // inflate binds the layout's own views, so the unified id resolves.
        val small = AdUnifiedSmallBinding.inflate(LayoutInflater.from(rule.activity))
        assertEquals(R.id.unified, small.unified.id)
        // bind on an empty FrameLayout fails at ad_app_icon, and the message names it by its full
        // resource name.
        val error = runCatching { AdUnifiedSmallBinding.bind(FrameLayout(rule.activity)) }.exceptionOrNull()
        assertEquals("Missing required view with ID: com.sample.recorder.io:id/ad_app_icon", error?.message)
    }
}
