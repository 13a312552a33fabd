/*
 * While the legacy chat tab exists, it hands every private chat event from the app's event bus to
 * its own dispatch.
 */
package com.syrino.android.features.chat.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dispatch.DispatchLambda
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/** The chat tab while the network hasn't the new chat on. */
class LegacyConversationListFragment : ConversationListFragment() {
    override val backAction: Int? = 17

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels this collection when the fragment is destroyed; each
        // PrivateChatEvent goes to a new DispatchLambda with code 10.
        lifecycleScope.launch { EventBus.subscribe().filterIsInstance<PrivateChatEvent>().collect { DispatchLambda(this@LegacyConversationListFragment, 10)(it) } }
    }
}
