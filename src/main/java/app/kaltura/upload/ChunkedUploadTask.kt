/*
 * Runs a chunked upload at two levels. A kind-0 instance reads the chunk list from the shared
 * grant, builds one kind-1 instance per chunk and hands them to a ChainedExecutor together with
 * onNext and its error callback. Each kind-1 instance validates the file and uploads its chunk
 * through MultipartUploader. On success it writes the returned upload id into the grant and then
 * runs onNext. Every instance shares one grant reference, so the reference must already hold a
 * KalturaGrantData when accept is called, or the casts throw.
 */
package app.kaltura.upload

import app.handlers.UploadErrorHandler
import app.tasks.ProgressListener
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.KalturaGrantData
import com.syrino.android.data.json.KalturaUploadData
import com.syrino.android.features.media.AssetHandler
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.features.media.data.json.ChunkData
import com.syrino.android.presenters.utils.ChainedExecutor
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Kind 0 queues one upload task per chunk of the grant; kind 1 uploads a single chunk.
 *
 * For kind 0, [errorOrCommandSet] is the error callback, [commandSetOrProgress] the command-set
 * callback and [payload] the progress callback. For kind 1, [errorOrCommandSet] is the command-set
 * callback, [commandSetOrProgress] the progress callback and [payload] the chunk.
 */
class ChunkedUploadTask private constructor(
    private val kind: Int,
    private val handler: SubscriptionHandler,
    private val fileInfo: LocalFileInfo,
    private val payload: Any,
    private val grantData: Ref.ObjectRef<Any?>,
    private val errorOrCommandSet: MNConsumer<Any?>,
    private val commandSetOrProgress: MNConsumer<Any?>,
    private val fileSize: Long
) : MNBiConsumer<MNAction, MNConsumer<Any?>>, Serializable {

    constructor(
        handler: SubscriptionHandler,
        fileInfo: LocalFileInfo,
        chunkData: ChunkData,
        grantData: Ref.ObjectRef<Any?>,
        onCommandSet: MNConsumer<Any?>,
        onProgress: MNConsumer<Any?>,
        fileSize: Long
    ) : this(1, handler, fileInfo, chunkData, grantData, onCommandSet, onProgress, fileSize)

    constructor(
        grantData: Ref.ObjectRef<Any?>,
        onError: MNConsumer<Any?>,
        handler: SubscriptionHandler,
        fileInfo: LocalFileInfo,
        onCommandSet: MNConsumer<Any?>,
        onProgress: MNConsumer<Any?>,
        fileSize: Long
    ) : this(0, handler, fileInfo, onProgress, grantData, onError, onCommandSet, fileSize)

    override fun accept(onNext: MNAction?, onError: MNConsumer<Any?>?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onProgress = payload as MNConsumer<Any?>
                // With no chunks nothing is queued: the error callback gets a generic CommandError
                // and onNext is never run.
                if ((grantData.element as KalturaGrantData).chunks.isEmpty()) {
                    errorOrCommandSet.accept(CommandError.genericError())
                } else {
                    val executor = ChainedExecutor()
                    for (data in (grantData.element as KalturaGrantData).chunks) {
                        // Called before the task label is built, so the logged size is the value
                        // after this call.
                        data.updateSizeWhenEmpty(grantData.element as KalturaGrantData)
                        // The kind-1 constructor maps commandSetOrProgress, which holds the
                        // command-set callback here, to the new task's errorOrCommandSet, and
                        // onProgress to its commandSetOrProgress. Each chunk task therefore gets
                        // the roles its kind expects.
                        executor.addTask(
                            ChainedExecutor.ChainedTask(
                                "Uploading chunk index " + data.index + " with size " + data.size,
                                true,
                                ChunkedUploadTask(
                                    handler,
                                    fileInfo,
                                    data,
                                    grantData,
                                    commandSetOrProgress,
                                    onProgress,
                                    fileSize
                                )
                            )
                        )
                    }
                    // Runs only after every chunk task is queued. Failures go to the error
                    // callback given at construction, and a null onNext throws here.
                    executor.execute(onNext!!, errorOrCommandSet)
                }
            }
            else -> {
                val chunkData = payload as ChunkData
                // Derived from the grant and this chunk's data, so the grant must be filled before
                // any chunk task runs.
                val uploadUrl = (grantData.element as KalturaGrantData).computeChunkedUploadUrl(chunkData)
                // On success this writes the returned upload id into the shared grant, where the
                // store step reads it, and then runs onNext.
                val onUploaded = UploadResultCallback<KalturaUploadData>(grantData, onNext, 2)
                val errorCallback = onError!!
                // Progress is measured against the fileSize given at construction, which is the
                // same value for every chunk task built by one kind-0 instance.
                val progressListener = ProgressListener(commandSetOrProgress, grantData, fileSize)
                Timber.d("Starting %s File Upload: %s", fileInfo.mediaType, fileInfo.filename)
                // The uploader gets errorOrCommandSet, which for kind 1 is the command-set
                // callback, so the network command it starts is reported there. UploadErrorHandler
                // wraps the same errorCallback that the uploader uses for failures.
                AssetHandler.validateFileSize(
                    fileInfo.uri,
                    MultipartUploader(
                        progressListener,
                        errorOrCommandSet,
                        onUploaded,
                        errorCallback,
                        fileInfo,
                        chunkData,
                        handler,
                        uploadUrl
                    ),
                    UploadErrorHandler(21, errorCallback),
                    true
                )
            }
        }
    }
}
