package com.syrino.android.features.feed.components.polls

import com.syrino.android.features.content.polls.models.json.body.ChoiceBodyData

/** A poll on a feed card; remembers the choice the member voted for. */
class PollComposite {
    var votedChoice: ChoiceBodyData? = null
        private set

    fun onVoteSubmitted(choice: ChoiceBodyData) { votedChoice = choice }
}
