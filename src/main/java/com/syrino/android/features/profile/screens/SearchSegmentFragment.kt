package com.syrino.android.features.profile.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.data.models.User
import com.syrino.android.ui.dialogs.LoadingDialog

/**
 * Segment search and picker: the network's segments whose title holds the typed text, paged; a
 * tapped segment, or "Save" with the typed text, becomes the member's segment.
 */
class SearchSegmentFragment : PromptFragment() {
    class SearchField(context: Context) : AppCompatEditText(context) {
        fun getTrimmedText() = text.toString().trim()
    }

    @JvmField var segments = ArrayList<SegmentData>()
    @JvmField var hasMorePages = true
    @JvmField var isFetchingPage = false
    @JvmField var isSaving = false
    @JvmField var currentPage = 0
    @JvmField var segmentAdapter = SegmentListAdapter(this)
    lateinit var mListView: ListView
    lateinit var mEditText: SearchField

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        mEditText = SearchField(context).apply { setHint(R.string.search_segments); setText(User.current().segmentTitle) }
        mListView = ListView(context).apply { adapter = segmentAdapter }
        // A new search starts paging again from the first page.
        mEditText.doAfterTextChanged {
            segments.clear()
            currentPage = 0
            hasMorePages = true
            isFetchingPage = false
            segmentAdapter.notifyDataSetChanged()
            SegmentUpdateCallback(this, 0).accept(null)
        }
        val save = Button(context).apply { setText(R.string.save); setOnClickListener { SegmentUpdateCallback(this@SearchSegmentFragment, 1).accept(null) } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mEditText)
            addView(save)
            addView(mListView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /** Saves the segment put on the User (on the server too, unless the profile editor saves it later) and closes. */
    fun saveChanges() {
        if (!savesOnServer) return FragmentNavigator.handleBackPressed()
        if (isSaving) return
        isSaving = true
        LoadingDialog.showDark()
        User.current().commitChanges(this, { LoadingDialog.close(); isSaving = false; FragmentNavigator.handleBackPressed() }, SegmentUpdateCallback(this, 2))
    }
}
