// Stand-in for Calldorado's after-call screen (SDK not served here): shows the custom view the app
// registered with Calldorado.setCustomView, tinted with the custom navigation colour.
package com.calldorado.ui.aftercall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calldorado.Calldorado

class CallerIdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Calldorado.colors[Calldorado.ColorElement.NavigationColor]?.let { window.statusBarColor = it }
        Calldorado.customView?.invoke(this)?.let {
            it.linearViewGroup.addView(it.getRootView())
            setContentView(it.linearViewGroup)
        }
    }
}
