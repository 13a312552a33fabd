package com.syrino.android.app.component.viewpager

import com.syrino.android.ui.components.todo_base.BaseComponent

/** Pages swiped sideways, filled by the screen they are on. */
class ViewPagerComponent : BaseComponent<ViewPagerComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}
