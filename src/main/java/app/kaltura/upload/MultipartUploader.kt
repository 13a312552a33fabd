/*
 * Uploads one chunk from an opened file descriptor. It reads the chunk's bytes and wraps them in a
 * body that reports progress against the file's target size. It posts them as the multipart part
 * "fileData" to the upload url and passes the network command it gets back to onCommandSet. The
 * success and failure callbacks share one StreamCloser over the stream and the descriptor.
 */
package app.kaltura.upload

import android.os.ParcelFileDescriptor
import app.tasks.ProgressListener
import app.tasks.UploadResultWrapper
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.network.body.ProgressRequestBody
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.KalturaUploadData
import com.syrino.android.extensions.targetFileSize
import com.syrino.android.features.media.StreamCloser
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.features.media.data.json.ChunkData
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.File
import java.io.FileInputStream
import java.io.Serializable
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/** Uploads one chunk of the opened file as a multipart request. */
class MultipartUploader(
    private val onProgress: ProgressListener,
    private val onCommandSet: MNConsumer<Any?>,
    private val onNext: UploadResultCallback<KalturaUploadData>,
    private val onError: MNConsumer<Any?>,
    private val fileInfo: LocalFileInfo,
    private val chunkData: ChunkData,
    private val handler: SubscriptionHandler,
    private val uploadUrl: String
) : MNConsumer<ParcelFileDescriptor>, Serializable {

    override fun acceptThrows(descriptor: ParcelFileDescriptor) {
        // The stream reads straight from the descriptor, and both are handed to the StreamCloser
        // below.
        val stream = FileInputStream(descriptor.fileDescriptor)
        val streamCloser = StreamCloser(stream, descriptor, 1)
        val uri = fileInfo.uri!!
        // The request body is this chunk's bytes, read from the stream opened above (a File made
        // from the uri's string form names no file: "content://..." or "file://...").
        val body = chunkData.read(stream).toRequestBody(fileInfo.mediaType)
        val contentResolver = MBApplication.context.contentResolver
        // The total size given to ProgressRequestBody, read through the content resolver for the
        // uri rather than taken from the chunk.
        val targetFileSize = uri.targetFileSize(contentResolver)
        val progressBody = ProgressRequestBody(uri, body, onProgress, targetFileSize, chunkData)
        val part = MultipartBody.Part.createFormData("fileData", fileInfo.filename, progressBody)
        Timber.d("Uploading File Using Multi-Part Upload...")
        // The same streamCloser goes into both wrappers, so the stream and descriptor are tied to
        // whichever outcome arrives.
        val onSuccess = UploadResultWrapper(7, streamCloser, onNext)
        val onFailure = UploadResultWrapper(8, streamCloser, onError)
        // For chunk uploads, onCommandSet is the command-set callback passed through
        // ChunkedUploadTask.
        onCommandSet.accept(NetworkPresenter.uploadKalturaVideoAsset(handler, part, uploadUrl, onSuccess, onFailure))
    }
}
