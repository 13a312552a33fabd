package com.syrino.android.features.chat.api.events

import com.syrino.android.app.events.Event

/** Private chat was turned on or off for the network or a member. */
open class PrivateChatEvent : Event()
