/*
 * Subscribes to the fragment's event bus and hands each emitted event to a SolmeBexEventCollector;
 * collect suspends until the flow ends or the calling coroutine is cancelled.
 */
package solmebex.callbacks

import com.syrino.android.extensions.eventBus
import com.syrino.android.features.flexspaces.fragments.SolmeBexCollectionFragment
import kotlinx.coroutines.CoroutineScope

class SolmeBexEventSubscriber(
    private val fragment: SolmeBexCollectionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.eventBus.subscribe()
        val receiver = SolmeBexEventCollector(fragment)
        flow.collect(receiver)
    }
}
