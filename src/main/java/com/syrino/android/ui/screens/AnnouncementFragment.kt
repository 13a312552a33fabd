/*
 * Shows one announcement in a two-row RecyclerView. newInstance stores it in the arguments, and
 * each bind reads it back through the announcement getter.
 */
package com.syrino.android.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.data.json.AnnouncementData
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.CustomTextView
import ui.components2.ViewClickListener

/** An announcement: who made it (a tap opens their profile), then its title and text. */
class AnnouncementFragment : MBFragment() {
    @Suppress("DEPRECATION")
    val announcement get() = requireArguments().getSerializable("announcement") as AnnouncementData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context); adapter = RecyclerViewAdapter(this@AnnouncementFragment) }

    /** The creator's row, then the announcement's. */
    class RecyclerViewAdapter(val outer: AnnouncementFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The count is fixed: row 0 for the creator, row 1 for the content.
         */
        override fun getItemCount() = 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(CustomTextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as CustomTextView
            val announcement = outer.announcement
            // Null parts are dropped before joining, so a first name with no last name shows
            // alone, with no trailing space.
            row.text = if (position == 0) listOfNotNull(announcement.creator.firstName, announcement.creator.lastName).joinToString(" ")
                else listOfNotNull(announcement.title, announcement.text).joinToString("\n")
            // Row 1 sets null so a recycled holder doesn't keep row 0's listener.
            row.setOnClickListener(if (position == 0) ViewClickListener(this, 8) else null)
        }
    }

    companion object {
        fun newInstance(announcement: AnnouncementData) = AnnouncementFragment().apply { arguments = bundleOf("announcement" to announcement) }
    }
}
