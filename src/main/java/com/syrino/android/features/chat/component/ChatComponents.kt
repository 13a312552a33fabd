package com.syrino.android.features.chat.component

import com.syrino.android.ui.components.todo_base.BaseComponent

/** The chat composer bar shown when the member may not send. */
class ComposerBarDisabledComponent : BaseComponent<ComposerBarDisabledComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}

/** A conversation's row in the chat list (the view one; the Compose row is in compose.conversation.list). */
class ConversationListItemComponent : BaseComponent<ConversationListItemComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}
