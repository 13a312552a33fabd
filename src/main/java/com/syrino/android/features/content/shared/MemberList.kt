/*
 * Shows a member's name, with a details line that appears only while the row is expanded and the
 * member has a location. Tapping the row flips the model's expanded flag and redraws through the
 * model's dirty signal. It then tells any expansion listener the new state.
 */
package com.syrino.android.features.content.shared

import android.widget.LinearLayout
import android.widget.TextView
import app.quiz.ui.MultiActionLambda
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext
import com.syrino.android.ui.views.CustomTextView

/** A member in a list, in a space; expanded, their location (its HTML removed) shows too. */
class MemberListModel : BaseComponentModel<MemberListModel>() {
    var member = MemberData()
        private set
    var space: OwnableSpace? = null
        private set
    var isExpanded = false
        private set

    /**
     * Returns the model, so the call can be chained with markDirty, as the row's tap does.
     */
    fun setExpanded(expanded: Boolean) = apply { isExpanded = expanded }

    fun setMember(member: MemberData, space: OwnableSpace?) = apply { this.member = member; this.space = space }
}

class MemberListComponent(model: MemberListModel) : BaseComponent<MemberListComponent, MemberListModel>(model) {
    private val name = TextView(componentContext)
    private val details = CustomTextView(componentContext)
    private var onExpanded: ((Boolean) -> Unit)? = null
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        val row = LinearLayout(componentContext).apply { orientation = LinearLayout.VERTICAL; addView(name); addView(details) }
        row.setOnClickListener {
            // The flag is flipped and redrawn first, so the listener below receives the new value.
            model.setExpanded(!model.isExpanded).markDirty()
            onExpanded?.invoke(model.isExpanded)
        }
        attachRootView(row)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnExpandedListener(listener: (Boolean) -> Unit) { onExpanded = listener }

    /** Private chat was turned on or off: the row is drawn again. */
    fun handlePrivateChatToggleEvent(event: PrivateChatEvent) = model.markDirty()

    override fun onPopulateView() {
        name.text = model.member.fullName
        MultiActionLambda(model.member, 2)(details)
        // Hidden when collapsed, or when location is null or empty; for example, an expanded row
        // with an empty location stays GONE.
        details.visibility = if (model.isExpanded && !model.member.location.isNullOrEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }
}
