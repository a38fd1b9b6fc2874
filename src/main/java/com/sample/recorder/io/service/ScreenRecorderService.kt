/*
 * Runs screen capture as a foreground service, sharing the companion model with RecorderModel.
 * onStartCommand posts the ongoing notification, goes foreground and shows the floating widget
 * when overlays are allowed. It then turns the "data" and "resultCode" extras into a
 * MediaProjection and passes it, with the "file" path, to startCapture. startCapture mirrors the
 * screen onto a MediaRecorder's input surface and gives that recorder to the model, which then
 * pauses, resumes and stops it. onDestroy removes the widget, then releases the display, the
 * projection and the file in turn.
 */
package com.sample.recorder.io.service

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import com.sample.recorder.io.R
import com.sample.recorder.io.databinding.LayoutFloatingWidgetBinding
import com.sample.recorder.io.enums.RecorderState
import com.sample.recorder.io.ui.models.RecorderModel
import com.sample.recorder.io.ui.models.newMediaRecorder
import com.sample.recorder.io.util.NotificationHelper
import java.io.File
import java.io.RandomAccessFile

/** Records the screen in the foreground while the floating widget pauses, resumes and stops it. */
class ScreenRecorderService : Service() {
    companion object {
        // Set by RecorderModel before it starts this service.
        var model: RecorderModel? = null
    }

    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var output: RandomAccessFile? = null
    var widget: LayoutFloatingWidgetBinding? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationCompat.Builder(this, NotificationHelper.RECORDER_CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.recording_screen))
            .setOngoing(true)
            .build()
        // The projection is requested only after the service is in the foreground with the media
        // projection type, which newer Android versions require; before Q no such type exists, so
        // 0 is passed.
        ServiceCompat.startForeground(
            this, 1, notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION else 0
        )
        if (Settings.canDrawOverlays(this)) showWidget()
        val data = intent?.let { IntentCompat.getParcelableExtra(it, "data", Intent::class.java) }
        // If the intent or its "data" extra is absent, or no projection comes back, this returns
        // without starting a capture.
        projection = data?.let {
            (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(intent.getIntExtra("resultCode", Activity.RESULT_CANCELED), it)
        } ?: return START_NOT_STICKY
        startCapture(projection!!, File(intent.getStringExtra("file")!!))
        return START_NOT_STICKY
    }

    private fun startCapture(projection: MediaProjection, file: File) {
        val metrics = resources.displayMetrics
        // Encoders want even sizes.
        val width = metrics.widthPixels / 2 * 2
        // Rounded down to even: a 1081 x 2401 display gives 1080 x 2400.
        val height = metrics.heightPixels / 2 * 2
        // The file stays open in output because the recorder writes through its descriptor;
        // onDestroy closes it.
        output = RandomAccessFile(file, "rw")
        // MediaRecorder needs this order: source, format, encoder and its settings, output, then
        // prepare, after which the surface exists for the virtual display.
        val recorder = newMediaRecorder(this).apply {
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setVideoSize(width, height)
            setVideoFrameRate(30)
            // At 1080 x 2400 this is 12,960,000 bit/s.
            setVideoEncodingBitRate(width * height * 5)
            setOutputFile(output!!.fd)
            prepare()
        }
        // A callback must be registered before the capture starts; the system may end it.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                model?.stopRecording()
            }
        }, Handler(mainLooper))
        // AUTO_MIRROR copies the device's own screen into recorder.surface at the same width,
        // height and density.
        virtualDisplay = projection.createVirtualDisplay(
            "screen_recorder", width, height, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.surface, null, null
        )
        // Started only once the display feeds the surface. The model gets the recorder afterwards,
        // so its pause, resume and stop act on a running one.
        recorder.start()
        model?.recorder = recorder
    }

    private fun showWidget() {
        val binding = LayoutFloatingWidgetBinding.inflate(LayoutInflater.from(this))
        // Shows pause while recording and resume while paused. It runs after each of those clicks
        // because the model's state is not observed here.
        fun sync() {
            binding.buttonPause.isVisible = model?.recorderState == RecorderState.RECORDING
            binding.buttonResume.isVisible = model?.recorderState == RecorderState.PAUSED
        }
        binding.buttonPause.setOnClickListener { model?.pauseRecording(); sync() }
        binding.buttonResume.setOnClickListener { model?.resumeRecording(); sync() }
        binding.buttonStop.setOnClickListener { model?.stopRecording() }
        // Overlay windows use TYPE_APPLICATION_OVERLAY from O on, and TYPE_PHONE before. The
        // window wraps its content and sits in the top end corner. Being not focusable, it leaves
        // key input to the app beneath.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(
            binding.root, WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            ).apply { gravity = Gravity.TOP or Gravity.END }
        )
        // Kept so onDestroy can remove the window; it stays null when overlays were not allowed.
        widget = binding
    }

    override fun onDestroy() {
        // Removed while the reference is still held; once widget is null, nothing here can reach
        // the window.
        widget?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it.root) }
        widget = null
        virtualDisplay?.release()
        projection?.stop()
        output?.close()
        super.onDestroy()
    }
}
