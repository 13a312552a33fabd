package com.syrino.android.features.notifications

/** The member's notifications held in the app. */
object NotificationManager {
    val items: MutableList<NotificationItem> = mutableListOf()

    /** Nothing shows an unread count. */
    fun setUnreadCount(@Suppress("UNUSED_PARAMETER") count: Int) {}
}

/** One notification; [isRead] once the member has seen it. */
data class NotificationItem(val id: Long, val isRead: Boolean = false)
