/*
 * Wraps one recording's DocumentFile for the lists; equals and hashCode both read only its URI, so
 * the two stay consistent in sets and maps.
 */
package com.sample.recorder.io.obj

import androidx.documentfile.provider.DocumentFile

/** Two items for the same file are equal: DocumentFile itself has no equality, and each load makes new ones. */
data class RecordingItemData(val recordingFile: DocumentFile) {
    override fun equals(other: Any?) = other is RecordingItemData && other.recordingFile.uri == recordingFile.uri
    override fun hashCode() = recordingFile.uri.hashCode()
}
