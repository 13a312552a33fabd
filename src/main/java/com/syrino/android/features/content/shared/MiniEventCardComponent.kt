/*
 * Shows an event's title and start time in a small card, with optional equal margins taken from
 * dimension resources. The model's markDirty calls onDirty, which the component sets to
 * renderAndPopulate, so setting a new event and marking the model dirty redraws the card.
 */
package com.syrino.android.features.content.shared

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.Event
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A small event card's event and click; markDirty redraws the card. */
class MiniEventCardModel(@JvmField var event: Event) {
    @JvmField var onClickHandler: MNConsumer<Any?>? = null
    /**
     * Set by the component; until a component takes the model, markDirty does nothing.
     */
    internal var onDirty: (() -> Unit)? = null

    fun setEvent(event: Event) = apply { this.event = event }
    fun setOnClickHandler(handler: MNConsumer<Any?>?) = apply { onClickHandler = handler }
    fun markDirty() { onDirty?.invoke() }
}

/** A small card showing an event instance's title and start. */
class MiniEventCardComponent(model: MiniEventCardModel) : BaseComponent<MiniEventCardComponent, MiniEventCardModel>(model) {
    override val layoutResource: Int get() = R.layout.mini_event_card
    /**
     * Zero means no resource was given, and the layout's own margin is kept.
     */
    @DimenRes private var horizontalMargins = 0
    @DimenRes private var verticalMargin = 0

    init { model.onDirty = ::renderAndPopulate }

    fun withHorizontalMarginsRes(@DimenRes res: Int) = apply { horizontalMargins = res }
    fun withVerticalMarginRes(@DimenRes res: Int) = apply { verticalMargin = res }

    override fun onRenderLayout() {
        (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // One resource sets both sides: a resource that resolves to 16 px gives a left and a
            // right margin of 16 each. Margins apply only when the root's layout params are margin
            // params.
            if (horizontalMargins != 0) { leftMargin = resolveDimen(horizontalMargins); rightMargin = leftMargin }
            if (verticalMargin != 0) { topMargin = resolveDimen(verticalMargin); bottomMargin = topMargin }
        }
    }

    override fun onPopulateView() {
        find<TextView>(R.id.mini_event_title).text = model.event.data.title
        // A missing start time sets the text to null, which clears the line.
        find<TextView>(R.id.mini_event_time).text = model.event.currentInstance.startsAt?.let { com.syrino.android.app.time.TimeWizard.formatSmart(it, context = rootView.context) }
        // The handler is read at click time and receives the event, not the model.
        rootView.setOnClickListener { model.onClickHandler?.accept(model.event) }
    }

    companion object {
        @JvmStatic
        fun create(event: Event) = MiniEventCardComponent(MiniEventCardModel(event))
    }
}
