/*
 * Shows the prompt layout. Its only control, the got-it button, finishes this activity so whatever
 * lies beneath shows again.
 */
package com.sample.recorder.io.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sample.recorder.io.databinding.ActivityPromptBinding

/** Shown over the system overlay setting: tells the user to switch the app on there. */
class PromptActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnGotIt.setOnClickListener { finish() }
    }
}
