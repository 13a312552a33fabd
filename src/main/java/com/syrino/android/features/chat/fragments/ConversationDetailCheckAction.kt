/*
 * Runs one of two fragment operations as a no-argument function, chosen by checkType. Any type
 * other than 0 calls handleReconnection and yields Unit.
 */
package com.syrino.android.features.chat.fragments

class ConversationDetailCheckAction(
    private val fragment: BaseConversationDetailFragment,
    private val checkType: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (checkType) {
            0 -> {
                // True only when the bottom visible item is the last item and the floating badge
                // is enabled.
                fragment.bottomFirstVisibleItemIndex() == fragment.lastItemIndex() && fragment.isFloatingBadgeEnabled
            }
            else -> {
                fragment.handleReconnection()
                Unit
            }
        }
    }
}
