/*
 * Marks a notification read by returning a changed copy, leaving the given item untouched.
 */
package app.operators

import com.syrino.android.features.notifications.NotificationItem
import java.util.function.UnaryOperator

/** The notification, marked read. */
class NotificationMarkReadOperator : UnaryOperator<NotificationItem> {
    /**
     * Only isRead changes; every other field carries over.
     */
    override fun apply(item: NotificationItem) = item.copy(isRead = true)
}
