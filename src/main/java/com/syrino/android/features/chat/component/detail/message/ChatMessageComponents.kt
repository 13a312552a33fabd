package com.syrino.android.features.chat.component.detail.message

import com.syrino.android.ui.components.todo_base.BaseComponent

/** A message of emoji only. */
class ChatEmojiComponent : BaseComponent<ChatEmojiComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}

/** A text message. */
class ChatTextComponent : BaseComponent<ChatTextComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}

/** A message with a file. */
class ChatFileComponent : BaseComponent<ChatFileComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}

/** A message with a link preview. */
class ChatLinkComponent : BaseComponent<ChatLinkComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}

/** A message with an image or video thumbnail. */
class ChatThumbnailComponent : BaseComponent<ChatThumbnailComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}
