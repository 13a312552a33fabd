/*
 * Forms one step of a callback chain. It requests an upload grant for the group, owner and asset
 * style, and the kind-1 UploadResultCallback stores the KalturaGrantData in the shared grant
 * reference before running onNext.
 */
package app.kaltura.upload

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable
import kotlin.jvm.internal.Ref

/** Requests a Kaltura upload grant and stores it in [grantData] before continuing. */
class KalturaGrantFetcher(
    private val handler: SubscriptionHandler,
    private val groupId: Long,
    private val ownerId: Long,
    private val assetStyle: String,
    private val grantData: Ref.ObjectRef<Any?>
) : MNBiConsumer<MNAction, MNConsumer<CommandError>>, Serializable {

    override fun accept(onNext: MNAction?, onError: MNConsumer<CommandError>?) {
        // onError!! is evaluated before the call, so a null error callback throws before any
        // request is made.
        NetworkPresenter.getKalturaUploadGrant(
            handler,
            groupId,
            ownerId,
            assetStyle,
            UploadResultCallback(grantData, onNext, 1),
            onError!!
        )
    }
}
