/*
 * Keeps two Compose-observable lists of recordings from the recordings folder, one for audio
 * extensions and one for video, plus a selection list and an ExoPlayer for playback. Every change
 * goes through loadFiles: a new sortOrder, a deletion or an explicit reload rereads the whole
 * folder on the calling thread and replaces both lists. The player lives as long as the model and
 * is released in onCleared. factory builds the model from the Application found in the creation
 * extras.
 */
package com.sample.recorder.io.ui.models

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.exoplayer.ExoPlayer
import com.sample.recorder.io.App
import com.sample.recorder.io.enums.SortOrder
import com.sample.recorder.io.obj.RecordingItemData
import java.io.File

/** Recordings of the recordings folder, split into audio and screen (video) files. */
class PlayerModel(application: Application) : AndroidViewModel(application) {
    /**
     * One player for the whole library; after onCleared has released it, it must not be used.
     */
    val player: ExoPlayer = ExoPlayer.Builder(application).build()
    var audioRecordingItems by mutableStateOf(listOf<RecordingItemData>())
    var screenRecordingItems by mutableStateOf(listOf<RecordingItemData>())
    /**
     * The items the user picked. deleteFiles uses them in place of the whole tab when the list is
     * not empty, and clears it afterwards.
     */
    val selectedFiles = mutableStateListOf<RecordingItemData>()

    // Set from the top bar's sort menu; the lists are reloaded in the new order.
    var sortOrder = SortOrder.ALPHABETIC
        set(value) {
            field = value
            loadFiles()
        }

    init {
        loadFiles()
    }

    /**
     * Keeps only plain files whose lowercased extension is in the set, so "TAKE.MP3" counts as
     * audio. When listFiles returns null, the result is an empty list. Name order ignores case:
     * "b.m4a" and "A.m4a" come out A first, then b, under ALPHABETIC.
     */
    private fun load(extensions: Set<String>): List<RecordingItemData> {
        val files = (getApplication<App>().fileRepository.recordingsDir.listFiles() ?: emptyArray())
            .filter { it.isFile && it.extension.lowercase() in extensions }
        return when (sortOrder) {
            SortOrder.ALPHABETIC -> files.sortedBy { it.name.lowercase() }
            SortOrder.ALPHABETIC_REV -> files.sortedByDescending { it.name.lowercase() }
            // Modified and size orders compare the raw millisecond and byte values with the
            // smallest first, and the _REV entries reverse that order.
            SortOrder.MODIFIED -> files.sortedBy(File::lastModified)
            SortOrder.MODIFIED_REV -> files.sortedByDescending(File::lastModified)
            SortOrder.SIZE -> files.sortedBy(File::length)
            SortOrder.SIZE_REV -> files.sortedByDescending(File::length)
        }.map { RecordingItemData(DocumentFile.fromFile(it)) }
    }

    /** Reloads both lists. */
    fun loadFiles() {
        audioRecordingItems = load(AUDIO)
        loadScreenRecordingItems()
    }

    fun loadScreenRecordingItems() {
        // Can be called on its own to refresh only the video list.
        screenRecordingItems = load(VIDEO)
    }

    /** Deletes the selected recordings, or with none selected every recording of the tab (0 audio, 1 video). */
    fun deleteFiles(tab: Int) {
        // toList copies the selection before it is cleared below. With nothing selected, tab 0
        // deletes every audio item and any other tab value deletes every video item.
        val items = selectedFiles.toList().ifEmpty { if (tab == 0) audioRecordingItems else screenRecordingItems }
        // The result of each delete is not checked; the reload that follows shows what is actually
        // left.
        items.forEach { it.recordingFile.delete() }
        selectedFiles.clear()
        loadFiles()
    }

    override fun onCleared() {
        player.release()
    }

    companion object {
        private val AUDIO = setOf("m4a", "aac", "ogg", "opus", "mp3", "amr", "wav", "3gp")
        private val VIDEO = setOf("mp4", "webm", "mkv")
        val factory: ViewModelProvider.Factory = viewModelFactory {
            // The !! throws if the creation extras lack APPLICATION_KEY.
            initializer { PlayerModel(this[APPLICATION_KEY]!!) }
        }
    }
}
