package com.syrino.android.features.chat.component.start

import com.syrino.android.ui.components.todo_base.BaseComponent

/** The row that starts a new chat. */
class StartNewChatComponent : BaseComponent<StartNewChatComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}
