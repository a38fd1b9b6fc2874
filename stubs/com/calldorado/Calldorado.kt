// Stand-in for the Calldorado SDK (not served here): start, custom colours, data-sell flags, accepted
// conditions and the USA legislation dialog, kept in its own preferences; the after-call view factory.
package com.calldorado

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calldorado.ui.views.custom.CalldoradoCustomView
import java.util.Locale

object Calldorado {
    enum class ColorElement { NavigationColor, TabIconButtonTextColor, SelectedTabIconColor, MainTextColor, DarkAccentColor }
    enum class Condition { EULA, PRIVACY_POLICY }
    fun interface USALegislationDialogResult { fun onResult(isDataSellEnabledResult: Boolean) }

    private const val DATA_SELL = "data_sell_accepted"
    private const val DO_NOT_SELL = "ads_do_not_sell"
    var colors: Map<ColorElement, Int> = emptyMap()
        private set
    // Builds the view that CallerIdActivity shows after a call.
    var customView: ((Context) -> CalldoradoCustomView)? = null
        private set

    private fun prefs(ctx: Context) = ctx.getSharedPreferences("calldorado", Context.MODE_PRIVATE)

    /**
     * start has an empty body in this stub, whereas Calldorado's start sets the SDK running; here
     * nothing depends on it having been called.
     */
    fun start(ctx: Context) {}
    fun setAdsDoNotSellMyData(ctx: Context, doNotSell: Boolean) = prefs(ctx).edit().putBoolean(DO_NOT_SELL, doNotSell).apply()
    fun isDataSellAccepted(ctx: Context) = prefs(ctx).getBoolean(DATA_SELL, false)
    fun setCustomColors(ctx: Context, colors: HashMap<ColorElement, Int>) { this.colors = HashMap(colors) }
    fun setCustomView(factory: (Context) -> CalldoradoCustomView) { customView = factory }

    fun acceptConditions(ctx: Context, conditions: HashMap<Condition, Boolean>) =
        prefs(ctx).edit().apply { conditions.forEach { (c, v) -> putBoolean(c.name, v) } }.apply()

    fun shouldShowUSALegislationDialog(ctx: Context) = Locale.getDefault().country == "US"

    fun showUSALegislationDialog(ctx: Context, fm: FragmentManager, result: USALegislationDialogResult) {
        LegislationDialog().also { it.onAnswer = { sell ->
            prefs(ctx).edit().putBoolean(DATA_SELL, sell).putBoolean(DO_NOT_SELL, !sell).apply()
            result.onResult(sell)
        } }.show(fm, "usa_legislation")
    }

    class LegislationDialog : DialogFragment() {
        var onAnswer: (Boolean) -> Unit = {}
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setMessage("Allow the sale of your personal data?")
            .setPositiveButton("Allow") { _, _ -> onAnswer(true) }
            .setNegativeButton("Do not sell") { _, _ -> onAnswer(false) }.create()
    }
}
