/*
 * Shares a recording through the system chooser.
 */
package com.sample.recorder.io.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import java.io.File

object IntentHelper {
    /** Sends a recording to another app through the system chooser. */
    fun shareFile(context: Context, file: DocumentFile) {
        // A file:// Uri may not leave the app, so plain files go out through the FileProvider.
        val uri = file.uri.takeIf { it.scheme != "file" }
            ?: FileProvider.getUriForFile(context, "${context.packageName}.provider", File(file.uri.path!!))
        val intent = Intent(Intent.ACTION_SEND)
            .setType(file.type ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK allows the chooser to start from a non-activity context.
        context.startActivity(Intent.createChooser(intent, file.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
