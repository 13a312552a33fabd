package com.syrino.android.features.notifications

/** The member's notifications held in the app, and how many are unread. */
object NotificationManager {
    val items: MutableList<NotificationItem> = mutableListOf()
    private var unreadCount = 0

    fun setUnreadCount(count: Int) {
        unreadCount = count
    }
}

/** One notification; [isRead] once the member has seen it. */
data class NotificationItem(val id: Long, val isRead: Boolean = false)
