/*
 * Backs a RecyclerView with a Contacts snapshot, one plain TextView row per contact; swapping the
 * snapshot changes the count and the rows that are bound next.
 */
package com.syrino.android.features.invite.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.invite.adapters.models.Contacts

/** The rows of the invite-contacts list: each contact's name and phone. The caller notifies changes after [updateSource]. */
class InviteContactsListAdapter : RecyclerView.Adapter<InviteContactsListAdapter.Holder>() {
    class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

    /**
     * Starts as an empty snapshot, so the item count is 0 until the first update.
     */
    var source = Contacts.create(emptyList())
        private set

    fun updateSource(contacts: Contacts) { source = contacts }

    override fun getItemCount() = source.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val contact = source.items[position]
        // Name and phone go on two lines of the same TextView, the name above the phone.
        holder.row.text = contact.name + "\n" + contact.phone
    }
}
