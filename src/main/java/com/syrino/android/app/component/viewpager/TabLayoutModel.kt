package com.syrino.android.app.component.viewpager

/** Tabs by title; [setSelectedTab] picks one and, with notify, tells [onSelected]. */
class TabLayoutModel(val titles: List<String>, val onSelected: (Int) -> Unit) {
    var selectedTabIndex = 0
        private set

    fun setSelectedTab(index: Int, notify: Boolean) {
        selectedTabIndex = index
        if (notify) onSelected(index)
    }
}
