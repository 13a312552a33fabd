/*
 * Shows a poll's public answerers as a tabbed parent screen with one child list per choice. create
 * packs the poll card and a starting tab index into serializable arguments. onSetupParent shows a
 * loading dialog and gets or fetches the card's space, then adds one PublicAnswerersList tab per
 * choice in card order before it runs onComplete. onPopulateParent then sets the title and
 * switches to the chosen tab.
 */
package com.syrino.android.features.content.polls.views.fragments.lists

import android.os.Bundle

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.features.bottomtabs.api.FeedNavigation
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment

import java.io.Serializable

import timber.log.Timber

@FeedNavigation
class PublicAnswerersFragment : LegacyBaseTabbedParentFragment(), DisableSpaceContext {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(card: PollCard, selectedAnswerIndex : Int = 0): PublicAnswerersFragment {
            val fragment = PublicAnswerersFragment()
            // Existing arguments are reused if there are any; a freshly constructed fragment has
            // none, so a new Bundle is used.
            val arguments = fragment.arguments ?: Bundle()
            val map = linkedMapOf<String, Any>(
                "poll_card" to card,
                "selected_choice" to selectedAnswerIndex
            )
            for ((key, value) in map) {
                // The Int index boxes to a serializable Integer; if PollCard is not Serializable,
                // this cast throws.
                arguments.putSerializable(key, value as Serializable)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The card is lazy, so the arguments are read on first use, after create has stored them.
     */
    private val card: PollCard by lazy { requireArguments().getSerializable("poll_card") as PollCard }
    private val spaceId : Long by lazy { card.spaceId }

    // region Lifecycle
    override fun onPopulateParent() {
        setTitle(card.postTitle)
        setTitleLeftBackOrDismiss()
        // Falls back to the first tab when the argument is absent; for example, create(card, 2)
        // opens the third choice's tab.
        switchToChild(getArgumentSafe("selected_choice", 0))
    }
    // endregion

    // region Base Override
    override fun onSetupParent(onComplete : MNAction) {
        LoadingDialog.showDark()

        // Each choice gets its tab. On failure the loading dialog closes and the error is logged;
        // onComplete is not run.
        OwnableSpace.getOrFetch(
            this,
            spaceId,
            { card.choices.forEach { addChild(it.text, PublicAnswerersList.create(card, it)) }; onComplete.run() },
            { LoadingDialog.close(); Timber.e("Error fetching space - $it") }
        )
    }

    override fun getTabMode(): Int = 0
    // endregion
}
