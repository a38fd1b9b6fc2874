package com.sample.recorder.io.obj

import androidx.documentfile.provider.DocumentFile

data class RecordingItemData(val recordingFile: DocumentFile)
