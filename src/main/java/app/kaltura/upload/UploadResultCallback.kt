package app.kaltura.upload

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.KalturaGrantData
import com.syrino.android.data.json.KalturaStoreUploadData
import com.syrino.android.data.json.KalturaUploadData
import com.syrino.android.data.json.VideoAssetData
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Writes an upload step's result into [target] and continues with [onDone].
 * Kind 0 stores the created video asset, kind 1 the upload grant, any other kind the upload id.
 */
class UploadResultCallback<T>(
    private val target: Ref.ObjectRef<Any?>,
    private val onDone: MNAction?,
    private val kind: Int
) : MNConsumer<T>, Serializable {

    /**
     * Every branch asserts onDone only after writing target, so a null onDone throws with the
     * result already stored.
     */
    override fun acceptThrows(result: T) {
        when (kind) {
            0 -> {
                target.element = VideoAssetData.createVideoAssetFromKalturaStore(result as KalturaStoreUploadData)
                onDone!!.run()
            }
            1 -> {
                target.element = result as KalturaGrantData
                onDone!!.run()
            }
            else -> {
                (target.element as KalturaGrantData).uploadId = (result as KalturaUploadData).id
                onDone!!.run()
            }
        }
    }
}
