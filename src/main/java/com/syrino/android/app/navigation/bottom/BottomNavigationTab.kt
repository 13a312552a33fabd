package com.syrino.android.app.navigation.bottom

import com.google.android.material.tabs.TabLayout
import com.syrino.android.features.bottomtabs.views.BottomTabView

/** One of the five bottom navigation tabs: its tab, the tab's custom view, and its id (its position). */
abstract class BottomNavigationTab(val tab: TabLayout.Tab, val bottomTabView: BottomTabView, val tabId: Int)

class MainTab(tab: TabLayout.Tab, view: BottomTabView) : BottomNavigationTab(tab, view, 0)
class ChatTab(tab: TabLayout.Tab, view: BottomTabView) : BottomNavigationTab(tab, view, 1)
class SearchTab(tab: TabLayout.Tab, view: BottomTabView) : BottomNavigationTab(tab, view, 2)
class NotificationsTab(tab: TabLayout.Tab, view: BottomTabView) : BottomNavigationTab(tab, view, 3)
class ProfileTab(tab: TabLayout.Tab, view: BottomTabView) : BottomNavigationTab(tab, view, 4)

/** Holds the bottom tabs once they are set up, in tab order. */
class TabAdapter {
    val tabs = arrayOfNulls<BottomNavigationTab>(5)

    fun setMainTab(tab: MainTab) { tabs[0] = tab }
    fun setConversationsTab(tab: ChatTab) { tabs[1] = tab }
    fun setSearchTab(tab: SearchTab) { tabs[2] = tab }
    fun setNotificationTab(tab: NotificationsTab) { tabs[3] = tab }
    fun setProfileTab(tab: ProfileTab) { tabs[4] = tab }
}
