package com.syrino.android.features.chat.fragments

import app.compose.DispatchingCallback

/** A space's all-member chat; a member who has not joined the space is asked to join before writing. */
class SolmeBexConversationDetailFragment : BaseConversationDetailFragment() {
    /** A member who has not joined the space is asked to join it instead (DispatchingCallback 7); the message waits. */
    override fun send(text: String) = !(DispatchingCallback(this, 7).getResult() as Boolean) && super.send(text)
}
