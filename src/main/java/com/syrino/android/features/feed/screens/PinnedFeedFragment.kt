/*
 * Shows a space's name in a single text view. create puts the space and a pinned type string in
 * the arguments, and onCreateView reads the space back as an OwnableSpace; a null name shows as
 * empty text.
 */
package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.fragments.MBFragment

/** A space's pinned posts of one type. */
class PinnedFeedFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { text = @Suppress("DEPRECATION") (requireArguments().getSerializable("space") as OwnableSpace).name.orEmpty() }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        // bundleOf takes the space only as a Serializable or Parcelable, and onCreateView reads it
        // back as a Serializable.
        @JvmStatic
        fun create(space: OwnableSpace, pinnedType: String) = PinnedFeedFragment().apply { arguments = bundleOf("space" to space, "pinned_type" to pinnedType) }
    }
}
