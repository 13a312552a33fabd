package com.syrino.android.features.chat.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.syrino.android.features.chat.data.Conversation

/** Puts [trigger] (the loader of [conversation]'s earlier messages, which fetches them once shown) atop the list while [enabled]. */
fun LazyListScope.previousPageLoader(trigger: @Composable LazyItemScope.() -> Unit, enabled: Boolean, conversation: Conversation) {
    if (enabled) item(key = "previous_page_${conversation.id}", content = trigger)
}
