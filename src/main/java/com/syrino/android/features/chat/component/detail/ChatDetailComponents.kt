package com.syrino.android.features.chat.component.detail

import com.syrino.android.ui.components.todo_base.BaseComponent

/** Who sent the messages below it. */
class ChatAttributionComponent : BaseComponent<ChatAttributionComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}

/** The date line between a conversation's messages. */
class ChatSeparatorComponent : BaseComponent<ChatSeparatorComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}

/** Who is typing in the conversation. */
class ChatTypingComponent : BaseComponent<ChatTypingComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}
