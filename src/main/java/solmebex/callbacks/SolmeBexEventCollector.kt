/*
 * Applies events from the app's event bus to a SolmeBexCollectionFragment. Collection events are
 * acted on only when their collection id equals the fragment's: a deletion shows a toast and pops
 * navigation back to the network root, and an update re-applies the title and empty-state text.
 * Space events patch rows in the fragment's adapter, and any other event type falls through with
 * no effect.
 */
package solmebex.callbacks

import com.syrino.android.R
import com.syrino.android.app.events.Event
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.navigation.commands.PopToNetworkRoot
import com.syrino.android.extensions.navigationBus
import com.syrino.android.features.flexspaces.api.SolmeBexCollectionDeletedEvent
import com.syrino.android.features.flexspaces.api.SolmeBexCollectionUpdatedEvent
import com.syrino.android.features.flexspaces.api.SpaceDeletedEvent
import com.syrino.android.features.flexspaces.api.SpaceUpdatedEvent
import com.syrino.android.features.flexspaces.api.UserJoinedSpaceEvent
import com.syrino.android.features.flexspaces.fragments.SolmeBexCollectionFragment
import com.syrino.android.models.utils.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

class SolmeBexEventCollector(
    private val fragment: SolmeBexCollectionFragment
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        when (value) {
            is SolmeBexCollectionDeletedEvent -> {
                if (value.collection.id == fragment.collection.id) {
                    ToastUtil.showNeutral(R.string.collection_has_been_deleted)
                    fragment.navigationBus.send(PopToNetworkRoot())
                }
            }
            is SolmeBexCollectionUpdatedEvent -> {
                if (value.collection.id == fragment.collection.id) {
                    // The title comes from fragment.collection rather than from the event's
                    // collection, and each model is marked dirty after it is changed.
                    fragment.titleComponent.model.apply {
                        setTitle(fragment.collection.name)
                        markDirty()
                    }

                    fragment.recyclerComponent.model.apply {
                        emptyStateText = fragment.emptyStateText
                        markDirty()
                    }
                }
            }
            is SpaceUpdatedEvent -> {
                // The safe cast drops updates whose space is not a SolmeBex.
                val space = value.space as? SolmeBex
                if (space != null) {
                    fragment.adapter.updateSpace(space)
                }
            }
            is SpaceDeletedEvent -> {
                val adapter = fragment.adapter
                val spaceId = value.spaceId
                // Only flex-space rows are matched, so solmeBex is never read on other row types.
                val index = adapter.items.indexOfFirst {
                    it.isSolmeBex() && it.solmeBex.id == spaceId
                }
                if (index >= 0) {
                    adapter.items.removeAt(index)
                    val owner = adapter.fragment
                    // The row is removed from items first; its items index is then turned into the
                    // recycler adapter's position by getAdapterIndex before notifyItemRemoved is
                    // called.
                    owner.recyclerAdapter.notifyItemRemoved(owner.recyclerAdapter.getAdapterIndex(index))
                }
            }
            is UserJoinedSpaceEvent -> {
                // The space passed to updateSpace is looked up with SolmeBex.get from the event's
                // spaceId.
                fragment.adapter.updateSpace(SolmeBex.get(value.spaceId))
            }
        }
    }
}
