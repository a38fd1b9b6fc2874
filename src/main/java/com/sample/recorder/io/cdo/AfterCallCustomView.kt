/*
 * Supplies the custom content of the after-call screen. It inflates a layout with three buttons.
 * Each button opens MainActivity with a fixed "position" extra and a "fromCDO" flag, then closes
 * the hosting screen when that context is a CallerIdActivity.
 */
package com.sample.recorder.io.cdo

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.calldorado.ui.aftercall.CallerIdActivity
import com.calldorado.ui.views.custom.CalldoradoCustomView
import com.sample.recorder.io.databinding.LayoutAftercallNativeBinding
import com.sample.recorder.io.ui.MainActivity

class AfterCallCustomView(private val mContext: Context) : CalldoradoCustomView(mContext) {
    override fun getRootView(): View {
        // attachToRoot is false, so linearViewGroup only supplies layout params; the root is
        // returned to the caller instead of being added here.
        val binding =
            LayoutAftercallNativeBinding.inflate(
                LayoutInflater.from(mContext),
                linearViewGroup,
                false
            )

        binding.buttonVoice.setOnClickListener { goNext(0) }
        binding.buttonScreen.setOnClickListener { goNext(3) }
        binding.buttonCollection.setOnClickListener { goNext(2) }

        return binding.root
    }

    private fun goNext(position: Int) {
        val startMainActivity = Intent(mContext, MainActivity::class.java)
        startMainActivity.putExtra("position", position)
        startMainActivity.putExtra("fromCDO", true)
        // NEW_TASK is needed because mContext may not be an Activity, and starting an activity
        // from a non-Activity context requires this flag.
        startMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(startMainActivity)
        if (calldoradoContext is CallerIdActivity) (calldoradoContext as CallerIdActivity).finish()
    }


}
