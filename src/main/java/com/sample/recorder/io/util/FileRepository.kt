/*
 * Resolves in one place the folder that the models list, name and trim recordings in.
 */
package com.sample.recorder.io.util

import android.content.Context
import java.io.File

interface FileRepository {
    /** The folder that holds every recording, audio and video. */
    val recordingsDir: File
}

class FileRepositoryImpl(private val context: Context) : FileRepository {
    override val recordingsDir: File
        get() = File(context.getExternalFilesDir(null) ?: context.filesDir, "recordings").apply { mkdirs() }
}
