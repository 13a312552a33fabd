package com.syrino.android.features.media.data

import android.net.Uri
import android.provider.OpenableColumns
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.VideoSource
import java.io.Serializable
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/** A file picked on the device: where it is, its media type and its name. */
class LocalFileInfo(private val uriString: String, private val type: String, val filename: String) : Serializable {
    val uri: Uri? get() = Uri.parse(uriString)
    val mediaType: MediaType? get() = type.toMediaTypeOrNull()

    /** The file as a video to play. */
    fun toVideoSource() = VideoSource().also { it.type = type; it.uri = uriString }

    companion object {
        /** The video at [uri], typed and named by the content resolver when it knows. */
        @JvmStatic
        fun fromVideo(uri: Uri) = LocalFileInfo(uri.toString(), MBApplication.context.contentResolver.getType(uri) ?: "video/*",
            MBApplication.context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "video")
    }
}
