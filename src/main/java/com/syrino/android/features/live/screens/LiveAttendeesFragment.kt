/*
 * Lists a live event's attendees as checkboxes above a load-more button. Every page result goes
 * through one consumer, onPage, which appends only the models not yet shown and hides the button
 * once no pages remain. Ticks are written straight into the models held by attendees, and
 * attendees belongs to the fragment, so they outlive a rebuilt view.
 */
package com.syrino.android.features.live.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.live.models.LiveSelectableAttendees
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** Picks attendees of a live event: the list grows a page at a time while there are more. */
class LiveAttendeesFragment : MBFragment() {
    /**
     * Lazy, so the event id is read at first use, and the same list object serves every view the
     * fragment creates.
     */
    val attendees by lazy { LiveSelectableAttendees(requireArguments().getLong("event_id")) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val more = Button(requireContext()).apply { setText(R.string.load_more) }
        column.addView(more)
        // An error is shown, but the rows and the button are still brought up to date afterwards.
        val onPage = MNConsumer<Any> { result ->
            if (result is CommandError) DialogUtil.showError(result)
            // The column holds the shown checkboxes plus the button, so childCount - 1 is the
            // number already shown; with 20 shown and 30 models, 10 are added. Each one goes in at
            // index childCount - 1, just before the button, so the button stays last.
            attendees.startMembers.drop(column.childCount - 1).forEach { model ->
                column.addView(CheckBox(requireContext()).apply { text = model.attendee.name; isChecked = model.selected; setOnCheckedChangeListener { _, on -> model.selected = on } }, column.childCount - 1)
            }
            more.visibility = if (attendees.hasNext) View.VISIBLE else View.GONE
        }
        // Each tap asks for the next page and runs onPage with its result.
        more.setOnClickListener { attendees.fetchNext(this, onPage) }
        // Back from a screen shown above: the pages already fetched are shown again, with their ticks.
        if (attendees.page == 0) attendees.fetchNext(this, onPage) else onPage.accept(attendees.startMembers.size)
        return ScrollView(requireContext()).apply { addView(column) }
    }

    companion object {
        /**
         * Stores the event id under the key that attendees reads.
         */
        @JvmStatic fun show(eventId: Long) = FragmentNavigator.showFragment(LiveAttendeesFragment().apply { arguments = Bundle().apply { putLong("event_id", eventId) } })
    }
}
