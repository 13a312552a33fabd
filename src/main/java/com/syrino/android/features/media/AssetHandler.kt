package com.syrino.android.features.media

import android.net.Uri
import android.os.ParcelFileDescriptor
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import java.io.IOException
import java.io.InputStream

/** Files picked on the device, checked before they are uploaded. */
object AssetHandler {
    /** The largest video a member may upload. */
    private const val MAX_VIDEO_SIZE = 2L shl 30

    /**
     * Opens the file at [uri] and hands its descriptor to [onOpened], unless it can't be read, is
     * empty or, for a video, is larger than allowed: then [onError] is told why.
     */
    @JvmStatic
    fun validateFileSize(uri: Uri?, onOpened: MNConsumer<ParcelFileDescriptor>, onError: MNConsumer<in CommandError>, isVideo: Boolean) {
        val descriptor = try { uri?.let { MBApplication.context.contentResolver.openFileDescriptor(it, "r") } } catch (e: Exception) { null }
        val size = descriptor?.statSize ?: 0
        val problem = when {
            descriptor == null -> "The file can't be read"
            size <= 0 -> "The file is empty"
            isVideo && size > MAX_VIDEO_SIZE -> "The video is too large to upload"
            else -> return onOpened.accept(descriptor)
        }
        descriptor?.close()
        onError.accept(CommandError(IOException(problem)))
    }
}

/** Closes an upload's stream and the descriptor it reads, once the upload ends. */
class StreamCloser(private val stream: InputStream, private val descriptor: ParcelFileDescriptor, val kind: Int) {
    fun close() {
        runCatching { stream.close() }
        runCatching { descriptor.close() }
    }
}
