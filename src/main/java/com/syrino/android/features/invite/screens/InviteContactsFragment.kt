package com.syrino.android.features.invite.screens

import com.syrino.android.features.invite.adapters.InviteContactsListAdapter
import com.syrino.android.features.invite.adapters.models.Contact
import com.syrino.android.ui.fragments.MBFragment

/** Invites contacts from the phone's address book; the list is narrowed by a search. */
class InviteContactsFragment : MBFragment() {
    var contactList: List<Contact> = emptyList()
    val inviteContactsListAdapter = InviteContactsListAdapter()
}
