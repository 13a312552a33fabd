package com.syrino.android.features.chat.api.events

/** A member turned their private chat on or off. */
class ToggleMemberPrivateChatEvent(val userId: Long, val memberPrivateChatEnabled: Boolean) : PrivateChatEvent()
