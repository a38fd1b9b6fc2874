/*
 * Cuts a time range out of an MP4-container recording with the mp4parser muxer, copying samples
 * without re-encoding, on the IO dispatcher. startTrimmer snapshots the range, sets Running, and
 * ends in Success or Failed. The output goes to the recordings folder under the input's name plus
 * "_trim_" and the current millisecond time. trim picks a sample range per track from cumulative
 * sample times, moving the start back to a video key frame. An ExoPlayer is kept for preview and
 * released in onCleared.
 */
package com.sample.recorder.io.ui.models

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.exoplayer.ExoPlayer
import com.sample.recorder.io.App
import com.sample.recorder.io.enums.TrimmerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.Track
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.ClippedTrack
import org.mp4parser.muxer.builder.DefaultMp4Builder
import java.io.File
import java.io.FileOutputStream

/** Cuts the range startTimeStamp..endTimeStamp (ms) of a recording into a new file beside it. */
class TrimmerModel(application: Application) : AndroidViewModel(application) {
    val player: ExoPlayer = ExoPlayer.Builder(application).build()
    var startTimeStamp by mutableStateOf(0L)
    var endTimeStamp by mutableStateOf<Long?>(null)
    var trimmerState by mutableStateOf(TrimmerState.NoJob)

    fun startTrimmer(context: Context, file: DocumentFile) {
        // Both ends are read before the coroutine starts, so later edits do not change a running
        // trim. With no end set, nothing happens and the state stays as it was.
        val start = startTimeStamp
        val end = endTimeStamp ?: return
        trimmerState = TrimmerState.Running
        viewModelScope.launch(Dispatchers.IO) {
            val name = file.name.orEmpty()
            // For example, "talk.m4a" becomes "talk_trim_<millis>.m4a".
            val out = File((context.applicationContext as App).fileRepository.recordingsDir,
                "${name.substringBeforeLast(".")}_trim_${System.currentTimeMillis()}.${name.substringAfterLast(".")}")
            // The state is written from the IO thread. Any exception from trim deletes the partly
            // written output and reports Failed.
            trimmerState = try {
                // The Uri's path is used as a file system path, which holds for
                // DocumentFile.fromFile documents. Milliseconds become seconds, so 1500 becomes
                // 1.5.
                trim(file.uri.path!!, out, start / 1000.0, end / 1000.0)
                TrimmerState.Success
            } catch (e: Exception) {
                out.delete()
                TrimmerState.Failed
            }
        }
    }

    private fun trim(input: String, out: File, start: Double, end: Double) {
        val movie = MovieCreator.build(input)
        val result = Movie()
        // A track with sync samples (video) starts at the last key frame at or before the start.
        val video = movie.tracks.firstOrNull { it.syncSamples?.isNotEmpty() == true }
        // Sync sample numbers are 1-based, hence the -1. With key frames at 0.0, 2.0 and 4.0 s and
        // a start of 3.1, from is 2.0. With no key frame at or before the start, or no video
        // track, from is the start itself.
        val from = video?.let { t -> val vt = times(t); t.syncSamples.map { vt[it.toInt() - 1] }.lastOrNull { it <= start } } ?: start
        for (track in movie.tracks) {
            val times = times(track)
            // Every track, audio included, begins at its first sample at or after from, so all
            // tracks line up at the key frame.
            val first = times.indexOfFirst { it >= from }
            // The end is exclusive, and past the last sample the track runs to its end. For
            // example, times 0, 1, 2, 3 with from 1 and end 2.5 give first 1 and last 3, which
            // keeps samples 1 and 2.
            val last = times.indexOfFirst { it >= end }.let { if (it < 0) times.size else it }
            // Tracks with nothing in range are left out instead of being written empty.
            if (first < 0 || first >= last) continue
            result.addTrack(ClippedTrack(track, first.toLong(), last.toLong()))
        }
        // Throws, and so ends in Failed, when no track had samples in range, for example when the
        // start is at or past the end.
        check(result.tracks.isNotEmpty())
        FileOutputStream(out).use { DefaultMp4Builder().build(result).writeContainer(it.channel) }
        // The input tracks are closed after the output is written.
        movie.tracks.forEach { it.close() }
    }

    // Start time in seconds of each sample of the track.
    private fun times(track: Track): DoubleArray {
        // Durations are in timescale units: timescale 1000 with durations 20, 20, 20 gives times
        // 0.0, 0.02 and 0.04.
        val scale = track.trackMetaData.timescale.toDouble()
        val durations = track.sampleDurations
        var t = 0L
        // Each entry is the sum of the durations before it; t is read before it grows.
        return DoubleArray(durations.size) { i -> (t / scale).also { t += durations[i] } }
    }

    override fun onCleared() {
        player.release()
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer { TrimmerModel(this[APPLICATION_KEY]!!) }
        }
    }
}
