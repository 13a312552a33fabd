package com.syrino.android.app.component.edit

import com.syrino.android.ui.components.todo_base.BaseComponent

/** A text field, filled by the screen it is on. */
class EditComponent : BaseComponent<EditComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}
