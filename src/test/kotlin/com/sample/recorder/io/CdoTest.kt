/*
 * Checks the glue between the call-screen and ad libraries and the app. After-call buttons reopen
 * the dashboard on a given page, broadcasts switch Meta event logging in default shared
 * preferences, and paid-ad values reach both Meta and Firebase. The recorded event lists of
 * AppEventsLogger and FirebaseAnalytics are shared static state, so they are emptied before every
 * test.
 */
package com.sample.recorder.io

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calldorado.ui.aftercall.CallerIdActivity
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelririx.android.stats.ads.AdFormat
import com.sample.recorder.io.cdo.GoogleEventBuilder
import com.sample.recorder.io.cdo.LoggingControlReceiver
import com.sample.recorder.io.cdo.LoggingControlReceiver.Companion.ACTION_DISABLE_LOGGING
import com.sample.recorder.io.cdo.LoggingControlReceiver.Companion.ACTION_ENABLE_LOGGING
import com.sample.recorder.io.cdo.MetaLogger
import com.sample.recorder.io.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CdoTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun clear() { AppEventsLogger.events.clear(); FirebaseAnalytics.events.clear() }

    @Test
    fun afterCallButtonsOpenPagesAndCloseCallerScreen() {
        // Each button maps to a dashboard page: voice to 0, screen to 3 and collection to 2. A new
        // caller activity is built for each button because every click finishes the one it was
        // made on.
        for ((id, page) in listOf(R.id.button_voice to 0, R.id.button_screen to 3, R.id.button_collection to 2)) {
            val caller = Robolectric.buildActivity(CallerIdActivity::class.java).setup().get()
            caller.findViewById<android.view.View>(id)!!.performClick()
            val intent = shadowOf(caller).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(page, intent.getIntExtra("position", -1))
            assertTrue(intent.getBooleanExtra("fromCDO", false))
            assertTrue(caller.isFinishing)
        }
    }

    /**
     * Sends the action with the given provider, then returns the stored meta_logging_enabled flag,
     * which reads false until something writes it.
     */
    private fun metaLogging(action: String, provider: String, direct: Boolean = false): Boolean {
        val intent = Intent(action).setPackage(app.packageName).putExtra("provider", provider)
        // The manifest filter drops an unknown action, so that one goes to the receiver directly.
        if (direct) LoggingControlReceiver().onReceive(app, intent) else app.sendBroadcast(intent)
        ShadowLooper.idleMainLooper()
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("meta_logging_enabled", false)
    }

    @Test
    fun loggingBroadcastsSwitchMetaOnlyForKnownActionAndMeta() {
        // All five calls share one preference, so their order matters. Enable with meta sets it
        // true; a disable for firebase and an unknown action for meta leave it true; a disable for
        // meta clears it; an enable for another provider leaves it false.
        assertTrue(metaLogging(ACTION_ENABLE_LOGGING, "meta"))
        assertTrue(metaLogging(ACTION_DISABLE_LOGGING, "firebase"))
        assertTrue(metaLogging("audio.voice.recorder.screen.recorder.best.OTHER", "meta", direct = true))
        assertEquals(false, metaLogging(ACTION_DISABLE_LOGGING, "meta"))
        assertEquals(false, metaLogging(ACTION_ENABLE_LOGGING, "other"))
    }

    @Test
    fun metaAttachesRevenueOnlyWithCurrencyAndPositiveValue() {
        // Logs one event with an optional currency and a revenue, then returns the last event Meta
        // recorded.
        fun log(currency: String?, revenue: Double) = MetaLogger.logEvent("e", Bundle().apply {
            currency?.let { putString("av_currency", it) }; putDouble("av_revenue", revenue)
        }).let { AppEventsLogger.events.last() }
        val paid = log("USD", 0.5)
        assertEquals(0.5, paid.valueToSum!!, 0.0)
        assertEquals("USD", paid.params!!.getString("fb_currency"))
        // Zero revenue, or no currency, gives the bare event with no value or parameters.
        assertEquals(AppEventsLogger.Event("e"), log("USD", 0.0))
        assertEquals(AppEventsLogger.Event("e"), log(null, 0.5))
    }

    @Test
    fun paidAdEventReachesMetaAndFirebaseThroughPelririx() {
        // AdValue holds micros, so 1,250,000 arrives at Meta as a value of 1.25.
        GoogleEventBuilder().setAdUnitId("unit").setAdValue(AdValue(1, "EUR", 1_250_000))
            .setAdFormat(AdFormat.Banner).commit()
        val meta = AppEventsLogger.events.single()
        assertEquals(1.25, meta.valueToSum!!, 0.0)
        assertEquals("EUR", meta.params!!.getString("fb_currency"))
        val (name, bundle) = FirebaseAnalytics.events.single()
        assertEquals(meta.name, name)
        assertEquals("unit", bundle!!.getString("ad_unit_id"))
        // A native ad with no value yet: the event waits for the ad's paid event and carries its value.
        val ad = NativeAd("native")
        GoogleEventBuilder().setNativeAd(ad).commit(true)
        // The banner's event is still the only one, which shows that commit(true) has sent nothing
        // yet.
        assertEquals(1, FirebaseAnalytics.events.size)
        NativeAdView(app).setNativeAd(ad)
        assertEquals("USD", FirebaseAnalytics.events.last().second!!.getString("av_currency"))
    }
}
