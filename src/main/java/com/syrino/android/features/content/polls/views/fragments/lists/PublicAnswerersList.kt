/*
 * Pages through the members who publicly chose one answer of a poll, as one child tab of
 * PublicAnswerersFragment. fetch asks NetworkPresenter for pages of MAX_VOTERS, moves pageNumber
 * forward and clears hasMore when a page comes back short. resetPagination rewinds both for a
 * reload. Each row is a MemberListComponent, and expansion is tracked in the single field
 * expandedMember; toggling any row repopulates every row. An empty result shows a grey card with a
 * no-votes message.
 */
package com.syrino.android.features.content.polls.views.fragments.lists

import android.os.Bundle

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.TextStyle
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.content.shared.MemberListComponent
import com.syrino.android.features.content.shared.MemberListModel
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.TextComponent
import com.syrino.android.ui.components.TextModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedChildListFragment

import java.io.Serializable

class PublicAnswerersList : LegacyBaseTabbedChildListFragment<MemberData>() {
    companion object {
        /**
         * This is the page size, and also the threshold that decides whether more pages exist.
         */
        private const val MAX_VOTERS = 10

        fun create(card : PollCard, answer : ChoiceData): PublicAnswerersList {
            val list = PublicAnswerersList()
            // Same argument packing as PublicAnswerersFragment.create, with "card" and "answer" as
            // the keys.
            val arguments = list.arguments ?: Bundle()
            val map = linkedMapOf<String, Any>(
                "card" to card,
                "answer" to answer
            )
            for ((key, value) in map) {
                arguments.putSerializable(key, value as Serializable)
            }
            list.arguments = arguments
            return list
        }
    }
    // region Base Override
    override fun createListItem() = MemberListComponent(MemberListModel())

    /**
     * This is a getter, so a new container is built on every access.
     */
    override val emptyContainer: ContainerComponent
        get() = ContainerComponent(
            ContainerModel().setGrey2Color()
        ).setStyle(ContainerComponent.Style.CARD)
            .withHorizontalMarginsRes(R.dimen.pixel_16dp)
            .withVerticalMarginRes(R.dimen.pixel_8dp)
            .setAsFullWidth()
            .addChild(
                TextComponent(
                    TextModel()
                        .setText(MNString.fromStringRes(R.string.no_votes_choice))
                        .setStyle(TextStyle.TEXT_STYLE_3_WHITE_REGULAR)
                )
                    .setHorizontalAlignment(1)
                    .withHorizontalMarginsRes(R.dimen.pixel_32dp)
                    .withVerticalMarginRes(R.dimen.pixel_24dp)
            )

    override fun onSetupComponents() {
        super.onSetupComponents()

        // Runs after super.onSetupComponents so that any header the base setup adds is cleared
        // again.
        clearHeaderComponent()
    }

    override fun populateListItem(component : BaseComponent<*, *>, data : MemberData) {
        (component as MemberListComponent).apply {
            // A row is expanded only when its data equals expandedMember; the default MemberData()
            // means no row is expanded.
            model.setExpanded(expandedMember == data)
                .setMember(data, OwnableSpace.get(spaceId))
                .markDirty()

            // Collapsing resets expandedMember to MemberData(). Repopulating redraws every row, so
            // a row expanded earlier collapses when another opens.
            setOnExpandedListener { isExpanded ->
                expandedMember = if (isExpanded) data else MemberData()
                repopulateListItems()
            }
        }
    }

    override fun fetch(
        onSuccess: MNConsumer<List<MemberData>>,
        onError: MNConsumer<CommandError>
    ) {
        // Missing card or answer data fails at once with a generic error, makes no request and
        // leaves pageNumber unchanged.
        if (card.isEmpty() || answer.isEmpty()) {
            onError.accept(CommandError.genericError())
            return
        }

        // pageNumber++ sends the current page and then moves forward; the first call sends 1 and
        // leaves 2 for the next call.
        NetworkPresenter.getPublicAnswerers(
            this,
            card.postId,
            answer.id.toLong(),
            pageNumber++,
            MAX_VOTERS,
            { result ->
                // A short page means there is nothing more to load
                hasMore = result.size >= MAX_VOTERS
                // For example, a page of 10 keeps hasMore true and a page of 7 ends paging; a last
                // page of exactly 10 leads to one more request that comes back empty.
                onSuccess.accept(result)
            },
            onError
        )
    }
    // endregion

    // region Properties
    private val card: PollCard by lazy { requireArguments().getSerializable("card") as PollCard }
    private val spaceId: Long by lazy { card.spaceId }
    /**
     * The answer is lazy like card, so it is read from the arguments on first access.
     */
    private val answer: ChoiceData by lazy { requireArguments().getSerializable("answer") as ChoiceData }
    private var pageNumber = 1
    private var hasMore = true
    private var expandedMember: MemberData = MemberData()

    override fun needsRefresh(): Boolean = false
    /**
     * Further fetches stop once a short page has arrived, until resetPagination runs.
     */
    override fun canFetchMore(): Boolean = hasMore

    /**
     * Sets paging back to page 1 with more allowed, so the next fetch starts over.
     */
    override fun resetPagination() {
        pageNumber = 1
        hasMore = true
    }

    // endregion
}
