package com.syrino.android.features.feed.cards.prompt.profile.location

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The location prompt card; once completed it suggests members to the member. */
class LargeLocationPromptCard {
    /** The suggested members; each fetch reads the network's whole member list again. */
    class SuggestedMembersModel {
        val members = mutableListOf<MemberData>()

        fun fetchNext(handler: SubscriptionHandler?, onSuccess: MNConsumer<Any?>, onError: MNConsumer<Any?>) =
            NetworkPresenter.getMembers(handler, { page -> members.clear(); members += page; onSuccess.accept(page) }, onError)
    }

    val completeSuggestedMembersModel = SuggestedMembersModel()
}
