package com.syrino.android.features.feed

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.analytics.ImpressionsTracker
import com.syrino.android.app.callbacks.OnScrollChangedEventObservable
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.PromptData
import com.syrino.android.features.carousel.adapters.AdvertisementCardAdapter
import scheduledtasks.ImpressionCheckTask
import timber.log.Timber

/**
 * The feed's advertisement prompts: the server's card in the carousel. The prompts on screen are
 * kept for the impression checks, and each scroll times their ad impressions.
 */
class PromptFeedView(context: Context) : RecyclerView(context) {
    init {
        layoutManager = LinearLayoutManager(context)
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val ads = adapter as? AdvertisementCardAdapter ?: return
                getChildAdapterPosition(view).takeIf { it != NO_POSITION }?.let { ImpressionCheckTask.shown[view] = arrayOf(ads.getItem(it), ads.advertisementCard) }
            }

            override fun onChildViewDetachedFromWindow(view: View) { ImpressionCheckTask.shown.remove(view) }
        })
        val handler = FragmentNavigator.subscriptionHandler
        var lastOffset = 0
        // Each scroll of the feed times the ad impressions of the prompts on screen.
        OnScrollChangedEventObservable(this, handler).subscribe {
            val offset = computeVerticalScrollOffset()
            if (offset == lastOffset) return@subscribe
            ImpressionCheckTask.shown.forEach { (view, shown) ->
                ImpressionsTracker.getInstance().setImpressionForAdvertisementPrompt(shown[0] as PromptData, view, offset > lastOffset, height)
            }
            lastOffset = offset
        }.let { handler?.addDisposable(it) }
        // The remote config says how impressions are timed; tracking starts once it is here.
        NetworkPresenter.fetchConfig(handler, {
            AppConfig.apply(it)
            if (MBApplication.mainActivity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) ImpressionsTracker.getInstance().resume()
        }, Timber::w)
        NetworkPresenter.fetchPrompts(handler, { if (it.prompts.isNotEmpty()) adapter = AdvertisementCardAdapter(it) }, Timber::w)
    }
}
