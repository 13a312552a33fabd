package com.syrino.android.app.component.spinner

import com.syrino.android.ui.components.todo_base.BaseComponent

/** A dropdown of choices, filled by the screen it is on. */
class SpinnerComponent : BaseComponent<SpinnerComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}
