package com.syrino.android.features.chat.fragments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.recyclerview.widget.LinearLayoutManager

/** A conversation's screen while the network hasn't the new chat on. */
open class LegacyBaseConversationDetailFragment : BaseConversationDetailFragment() {
    override val backAction: Int? = 16
    override val keyboardAction = 13

    /** The messages as listed; data rows start at [firstDataItemIndex], and a change bumps [version]. */
    class Adapter {
        var version by mutableIntStateOf(0)
        val firstDataItemIndex = 0
        fun notifyDataSetChanged() { version++ }
    }

    val adapter = Adapter()
    val layoutManager by lazy { LinearLayoutManager(requireContext()) }

    companion object
}
