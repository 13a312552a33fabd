package feedupdates

import android.os.Bundle
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.extensions.withSpaceId
import com.syrino.android.legacy.BroadcastUtil
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Applies a realtime feed update: tells the app's feeds that the space's feed changed. */
class FeedUpdateCoroutine(val event: UserActivityEvent, val data: FeedUpdateData, @Suppress("UNUSED_PARAMETER") cont: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        BroadcastUtil.sendLocalBroadcast("event:data:feed_update", Bundle().withSpaceId(data.spaceId))
}
