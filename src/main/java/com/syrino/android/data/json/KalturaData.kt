package com.syrino.android.data.json

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.syrino.android.features.media.data.json.ChunkData
import java.io.Serializable

/**
 * The app server's grant to upload one file to Kaltura: the service's address, the session and
 * upload token to send it under, and the size of its chunks.
 */
class KalturaGrantData : Serializable {
    @SerializedName("upload_url") var uploadUrl = ""
    @SerializedName("kaltura_session") var kalturaSession = ""
    @SerializedName("upload_id") var uploadId = ""
    @SerializedName("chunk_size") var chunkSize = 0L
    /** The file's chunks, as [planChunks] cut it. */
    var chunks: List<ChunkData> = emptyList()

    /** Cuts a file of [fileSize] bytes into chunks of the granted size (none for an empty file). */
    fun planChunks(fileSize: Long) {
        chunks = if (chunkSize <= 0) emptyList() else List(((fileSize + chunkSize - 1) / chunkSize).toInt()) { ChunkData(it) }
    }

    /** Kaltura's call that puts [chunk] at its offset of the upload token; the last chunk closes it. */
    fun computeChunkedUploadUrl(chunk: ChunkData): String = Uri.parse(uploadUrl).buildUpon()
        .appendEncodedPath("api_v3/service/uploadtoken/action/upload")
        .appendQueryParameter("ks", kalturaSession)
        .appendQueryParameter("uploadTokenId", uploadId)
        .appendQueryParameter("resume", (chunk.index > 0).toString())
        .appendQueryParameter("resumeAt", chunk.offset.toString())
        .appendQueryParameter("finalChunk", (chunk.index == chunks.lastIndex).toString())
        .build().toString()
}

/** Kaltura's answer to a chunk: the upload token it went to. */
class KalturaUploadData(@SerializedName("id") val id: String = "") : Serializable

/** The app server's answer to storing a finished upload: the video asset made, its Kaltura entry and size. */
class KalturaStoreUploadData(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("entry_id") val entryId: String = "",
    @SerializedName("size") val size: Long = 0
) : Serializable

/** A video uploaded for a post: the app server's asset id and the Kaltura entry holding the file. */
class VideoAssetData(val id: Long, val externalAssetId: String) : Serializable {
    companion object {
        @JvmStatic
        fun createVideoAssetFromKalturaStore(data: KalturaStoreUploadData) = VideoAssetData(data.id, data.entryId)
    }
}
