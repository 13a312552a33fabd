package com.syrino.android.app.network.body

import android.net.Uri
import app.tasks.ProgressListener
import com.syrino.android.features.media.data.json.ChunkData
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import timber.log.Timber

/**
 * Sends [body], the bytes of [chunk] of the file at [uri], telling [listener] how much of the
 * file's [targetFileSize] bytes is sent as it goes.
 */
class ProgressRequestBody(
    private val uri: Uri,
    private val body: RequestBody,
    private val listener: ProgressListener,
    private val targetFileSize: Long,
    private val chunk: ChunkData
) : RequestBody() {
    override fun contentType() = body.contentType()

    override fun contentLength() = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        Timber.d("Sending chunk %d of %s", chunk.index, uri)
        val source = Buffer().also { body.writeTo(it) }
        var sent = 0L
        while (!source.exhausted()) {
            sent += source.read(sink.buffer, 8192)
            sink.emit()
            listener.onBytesSent(minOf(chunk.offset + sent, targetFileSize))
        }
    }
}
