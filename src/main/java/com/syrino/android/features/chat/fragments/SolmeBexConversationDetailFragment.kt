package com.syrino.android.features.chat.fragments

/** A space's all-member chat; a member who has not joined the space is asked to join before writing. */
class SolmeBexConversationDetailFragment : BaseConversationDetailFragment()
