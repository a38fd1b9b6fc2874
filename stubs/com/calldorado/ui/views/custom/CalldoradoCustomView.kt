// Stand-in for Calldorado's after-call custom view base (SDK not served here): the host screen adds
// getRootView() into linearViewGroup and shows it.
package com.calldorado.ui.views.custom

import android.content.Context
import android.view.View
import android.widget.LinearLayout

abstract class CalldoradoCustomView(context: Context) {
    val calldoradoContext: Context = context
    val linearViewGroup = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    abstract fun getRootView(): View
}
