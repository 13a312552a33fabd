package com.syrino.android.features.feed.components.polls

import com.syrino.android.features.content.polls.models.json.body.ChoiceBodyData

/** A poll on a feed card. */
class PollComposite {
    /** Told of the member's vote; nothing here shows it. */
    fun onVoteSubmitted(@Suppress("UNUSED_PARAMETER") choice: ChoiceBodyData) {}
}
