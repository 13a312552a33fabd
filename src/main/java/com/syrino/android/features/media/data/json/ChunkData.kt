package com.syrino.android.features.media.data.json

import com.syrino.android.data.json.KalturaGrantData
import java.io.FileInputStream
import java.io.Serializable

/** One chunk of a file being uploaded: its place ([index]) and [size] in bytes (0 until sized). */
class ChunkData(val index: Int, var size: Long = 0) : Serializable {
    /** Where the chunk starts in the file; all chunks but the last are of the same size. */
    val offset get() = index * size

    /** An unsized chunk takes the grant's chunk size. */
    fun updateSizeWhenEmpty(grant: KalturaGrantData) {
        if (size == 0L) size = grant.chunkSize
    }

    /** This chunk's bytes of the file open in [stream] (fewer at the file's end). */
    fun read(stream: FileInputStream): ByteArray {
        stream.channel.position(offset)
        val bytes = ByteArray(size.toInt())
        var read = 0
        while (read < bytes.size) read += stream.read(bytes, read, bytes.size - read).takeIf { it > 0 } ?: break
        return bytes.copyOf(read)
    }
}
