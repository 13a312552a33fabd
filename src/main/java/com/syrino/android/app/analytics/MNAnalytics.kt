/*
 * Member search analytics, sent on through LegacyAnalytics.
 */
package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.data.json.MemberData

/**
 * The member's id goes as the event label; the value is null.
 */
object MNAnalytics {
    /** A member picked among search results. */
    @JvmStatic
    fun logSearchMemberResultAction(member: MemberData) = LegacyAnalytics.sendEvent("search_member_result", "search", member.id.toString(), null)
}
