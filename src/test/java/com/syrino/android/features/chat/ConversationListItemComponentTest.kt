/*
 * Renders one conversation list row on its own through the show helper and reads its texts in
 * order. It also clicks the row and checks which callbacks run. Each row is built from a
 * Conversation wrapped in ConversationListItemModel, and one test checks how threads and groups
 * differ.
 */
package com.syrino.android.features.chat

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemComponent
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemModel
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.ui.compose.click
import com.syrino.android.ui.compose.show
import com.syrino.android.ui.compose.shown
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class ConversationListItemComponentTest {
    // 4m30s ago shows as "5m": the minutes round up.
    private val fiveMinutesAgo = Instant.now().minus(270, ChronoUnit.SECONDS).truncatedTo(ChronoUnit.SECONDS).toString()

    @Test
    fun rowShowsTheConversationAndReportsClicks() {
        val calls = mutableListOf<String>()
        val chat = Conversation("Ana", MNString.fromString("Hi there"), fiveMinutesAgo, listOf("https://images.example/a.png"), unreadCount = 2)
        val activity = show { ConversationListItemComponent(ConversationListItemModel(chat), onClick = { calls += "open" }, onLongClick = { calls += "menu" }) }
        // Texts read in order: the unread count 2, title, last message text, age.
        assertEquals(listOf("2", "Ana", "Hi there", "5m"), activity.shown())
        activity.click("Ana")
        activity.click("Ana", long = true)
        assertEquals(listOf("open", "menu"), calls)
    }

    @Test
    fun threadsShowTheirSubtitleAndGroupsTheirPlusCount() {
        val thread = Conversation(
            "Plans", MNString.fromString("See you"), fiveMinutesAgo, listOf("https://images.example/a.png", "https://images.example/b.png"),
            isGroupChat = true, isThread = true, memberCount = 5, subtitle = Conversation.Subtitle(text = "General"),
        )
        // A copy with only isThread switched off makes a group row from the same data.
        val group = thread.copy(isThread = false)
        assertEquals(listOf("General", "Plans", "See you", "5m"), show { ConversationListItemComponent(ConversationListItemModel(thread), onClick = {}) }.shown())
        // Where the thread shows its subtitle "General", the group of 5 members shows "+4".
        assertEquals(listOf("+4", "Plans", "See you", "5m"), show { ConversationListItemComponent(ConversationListItemModel(group), onClick = {}) }.shown())
    }
}
