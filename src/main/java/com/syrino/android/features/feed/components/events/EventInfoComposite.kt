package com.syrino.android.features.feed.components.events

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.Disposable

/** An event post's info block; its link fetches the member's pass to the event, which it then keeps. */
class EventInfoComposite(private val eventPost: EventCard) : SubscriptionHandler {
    var eventPass: Any? = null

    fun getEventPost() = eventPost

    override fun addDisposable(disposable: Disposable) { FragmentNavigator.subscriptionHandler?.addDisposable(disposable) }
}
