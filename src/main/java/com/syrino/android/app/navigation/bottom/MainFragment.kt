package com.syrino.android.app.navigation.bottom

import androidx.annotation.StringRes
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.fragments.MBFragment

/** The main screen with its bottom tabs. */
class MainFragment : MBFragment() {
    /** Points the member at the profile tab with a one-time tip. */
    fun showProfileTabTip(@StringRes tipRes: Int) = ToastUtil.showDefault(tipRes)

    /** Whether the chat tab shows its unread badge. */
    var isChatBadgeShowing = false
        private set

    fun updateChatBadge(show: Boolean) { isChatBadgeShowing = show }
}
