/*
 * Stores an uploaded file at Kaltura as one step of a callback chain. It reads the upload id, url
 * and session from the grant filled by earlier steps. On success the kind-0 UploadResultCallback
 * turns the KalturaStoreUploadData into a VideoAssetData in assetData and then runs onNext.
 */
package app.kaltura.upload

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.KalturaGrantData
import com.syrino.android.data.json.KalturaStoreUploadData
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable
import kotlin.jvm.internal.Ref

/** Stores the finished upload at Kaltura and keeps the resulting asset in [assetData]. */
class KalturaStoreUploader(
    private val handler: SubscriptionHandler,
    private val groupId: Long,
    private val grantData: Ref.ObjectRef<Any?>,
    private val assetStyle: String,
    private val assetData: Ref.ObjectRef<Any?>
) : MNBiConsumer<MNAction, MNConsumer<CommandError>>, Serializable {

    override fun accept(onNext: MNAction?, onError: MNConsumer<CommandError>?) {
        // Throws if the grant reference is still null or holds another type, so the grant fetch
        // must run first.
        val element = grantData.element as KalturaGrantData
        // Written by the chunk uploads' result callback; it is read here as it stands when accept
        // runs.
        val uploadId = element.uploadId
        val uploadUrl = element.uploadUrl
        val kalturaSession = element.kalturaSession
        NetworkPresenter.kalturaStoreUpload(
            handler,
            groupId,
            uploadId,
            uploadUrl,
            kalturaSession,
            assetStyle,
            UploadResultCallback<KalturaStoreUploadData>(assetData, onNext, 0),
            onError!!
        )
    }
}
