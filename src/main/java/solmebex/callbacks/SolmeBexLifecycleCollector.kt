/*
 * Runs SolmeBexEventSubscriber each time the fragment's lifecycle reaches STARTED.
 * repeatOnLifecycle cancels that collection when the lifecycle falls below STARTED and stays
 * suspended until the lifecycle is destroyed.
 */
package solmebex.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.syrino.android.features.flexspaces.fragments.SolmeBexCollectionFragment
import kotlinx.coroutines.CoroutineScope

class SolmeBexLifecycleCollector(
    private val fragment: SolmeBexCollectionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, SolmeBexEventSubscriber(fragment))
    }
}
