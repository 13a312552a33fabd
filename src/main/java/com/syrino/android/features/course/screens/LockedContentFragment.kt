/*
 * Shows a fixed locked-content message as a single text view.
 */
package com.syrino.android.features.course.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.SolmeBex

/** Tells the member that a space's content is locked to them. */
class LockedContentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.content_locked) }

    companion object {
        /**
         * Stores the space as a Serializable argument under the key space, so it survives the
         * fragment being recreated.
         */
        @JvmStatic
        fun newInstance(space: SolmeBex) = LockedContentFragment().apply { arguments = Bundle().apply { putSerializable("space", space) } }
    }
}
