package solmebex.callbacks

import androidx.lifecycle.withStarted
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.flexspaces.fragments.SolmeBexCollectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Unlocks a collection: the unlock action runs once the collection's screen is started. */
class UnlockerLambda(
    private val fragment: SolmeBexCollectionFragment,
    private val unlocker: MNAction,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.withStarted { unlocker.run() }
    }
}
