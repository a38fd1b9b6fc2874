/*
 * Drives one recording at a time, from the microphone or of the screen. An audio recording writes
 * through a MediaRecorder into a RandomAccessFile that this model owns. A screen recording is
 * handed to ScreenRecorderService through its static model field, and the recorder field can hold
 * the recorder the service uses. Both kinds start the same 100 ms timer coroutine, which advances
 * the seconds count and, for audio, samples amplitudes while the state is RECORDING. stopRecording
 * undoes all of this and runs again in onCleared.
 */
package com.sample.recorder.io.ui.models

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.sample.recorder.io.App
import com.sample.recorder.io.enums.RecorderState
import com.sample.recorder.io.service.ScreenRecorderService
import com.sample.recorder.io.util.Preferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecorderModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set to IDLE, RECORDING or PAUSED here; the timer counts only while it is RECORDING.
     */
    var recorderState by mutableStateOf(RecorderState.IDLE)
    // Seconds recorded; null until the first recording starts.
    var recordedTime by mutableStateOf<Long?>(null)
    // A new list per recording, so RecorderPreview cross-fades to a fresh waveform.
    var recordedAmplitudes by mutableStateOf(mutableStateListOf<Int>())
    /**
     * Set to true after a screen recording stops, as a signal to the UI; nothing in this class
     * sets it back.
     */
    var screenRefresh by mutableStateOf(false)
    var recordingOn by mutableStateOf(false)
    var actionDelete by mutableStateOf<Boolean?>(null)
    var actionShare by mutableStateOf<DocumentFile?>(null)

    // The audio recorder, or the screen recorder that ScreenRecorderService hands over.
    var recorder: MediaRecorder? = null
    /**
     * The open file behind an audio recording. The recorder writes to its descriptor, and
     * stopRecording closes it after the recorder is released.
     */
    private var output: RandomAccessFile? = null
    /**
     * True from startVideoRecorder until stopRecording. It turns off amplitude sampling and makes
     * stopRecording end the service.
     */
    private var videoMode = false
    private var timer: Job? = null

    private val app get() = getApplication<App>()

    /**
     * A new file in the recordings folder, named by the "namingPattern" preference; a name that is
     * taken gets "_1", "_2", … so no earlier recording is overwritten.
     */
    fun newFile(extension: String): File {
        // One Date serves both parts, so the date and the time come from the same instant.
        val now = Date()
        // With the default "%d_%t", the name is the day as yyyy-MM-dd, an underscore, then the
        // time as HH-mm-ss.
        val name = Preferences.getString("namingPattern", "%d_%t")
            .replace("%d", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now))
            .replace("%t", SimpleDateFormat("HH-mm-ss", Locale.US).format(now))
        val dir = app.fileRepository.recordingsDir
        var file = File(dir, name + extension)
        var n = 0
        // If "x.m4a" and "x_1.m4a" exist, n reaches 2 and "x_2.m4a" is returned. The file itself
        // is not created here.
        while (file.exists()) file = File(dir, "${name}_${++n}$extension")
        return file
    }

    fun startAudioRecorder(context: Context) {
        // Opening in "rw" mode creates the empty file, which the recorder then fills through its
        // descriptor.
        output = RandomAccessFile(newFile(".m4a"), "rw")
        recorder = newMediaRecorder(context).apply {
            // MediaRecorder needs the source, then the format, then the encoder and optional
            // rates, then the output, all before prepare and start; another order makes it throw
            // IllegalStateException.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // -1 means auto: the platform default is kept.
            Preferences.prefs.getInt("audioBitrate", -1).takeIf { it != -1 }?.let { setAudioEncodingBitRate(it) }
            Preferences.prefs.getInt("audioSampleRate", -1).takeIf { it != -1 }?.let { setAudioSamplingRate(it) }
            // output was assigned just above, so the !! cannot fail here.
            setOutputFile(output!!.fd)
            prepare()
            start()
        }
        // The timer and the RECORDING state follow only a start() that did not throw.
        startTimer()
    }

    /** Called with the screen-capture consent; the service records, the widget controls it. */
    fun startVideoRecorder(context: Context, resultCode: Int, data: Intent) {
        videoMode = true
        recordingOn = true
        // The service reaches this model through the static field; onCleared clears it only while
        // it still points here.
        ScreenRecorderService.model = this
        // The consent result and the target path travel as extras. A service started this way must
        // call startForeground promptly, as the platform requires.
        ContextCompat.startForegroundService(
            context, Intent(context, ScreenRecorderService::class.java)
                .putExtra("resultCode", resultCode).putExtra("data", data)
                .putExtra("file", newFile(".mp4").absolutePath)
        )
        startTimer()
    }

    private fun startTimer() {
        recordedAmplitudes = mutableStateListOf()
        recordedTime = 0
        recorderState = RecorderState.RECORDING
        // The coroutine runs on viewModelScope's main dispatcher, so the Compose state writes
        // below happen on the main thread, and it ends with the model.
        timer = viewModelScope.launch {
            var elapsed = 0L
            while (true) {
                delay(100)
                // While paused the loop keeps ticking, but neither time nor amplitude advances, so
                // pauses are left out of the count.
                if (recorderState != RecorderState.RECORDING) continue
                // Time is counted in ticks: after 25 counted ticks, elapsed is 2500 and
                // recordedTime is 2, because the division truncates.
                elapsed += 100
                recordedTime = elapsed / 1000
                // maxAmplitude is the peak since the previous call, so each 100 ms tick adds one
                // value.
                if (!videoMode) recorder?.let { recordedAmplitudes.add(it.maxAmplitude) }
            }
        }
    }

    fun pauseRecording() {
        // With no recorder, only the state changes, which still stops the timer from counting.
        recorder?.pause()
        recorderState = RecorderState.PAUSED
    }

    fun resumeRecording() {
        recorder?.resume()
        recorderState = RecorderState.RECORDING
    }

    /** Ends the recording (audio or screen); safe to call again once stopped. */
    fun stopRecording() {
        // Cancelling the timer first stops it from reading maxAmplitude on a recorder that is
        // about to be released.
        timer?.cancel()
        timer = null
        // stop() throws when nothing was recorded yet; the recorder is released either way.
        recorder?.run { runCatching { stop() }; release() }
        recorder = null
        // The file is closed only after release, once the recorder has finished writing to the
        // descriptor.
        output?.close()
        output = null
        // videoMode is cleared here, so a second call does not stop the service again.
        if (videoMode) {
            videoMode = false
            app.stopService(Intent(app, ScreenRecorderService::class.java))
            screenRefresh = true
        }
        recorderState = RecorderState.IDLE
    }

    override fun onCleared() {
        stopRecording()
        // The service's reference is dropped only while it still points to this model, so a link
        // to a newer model is kept.
        if (ScreenRecorderService.model == this) ScreenRecorderService.model = null
    }
}

/**
 * The Context constructor exists from API 31 (S); older levels use the deprecated no-argument one.
 */
fun newMediaRecorder(context: Context): MediaRecorder =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
