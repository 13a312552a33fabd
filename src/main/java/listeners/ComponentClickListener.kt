package listeners

import android.view.View
import androidx.fragment.app.FragmentManager
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.screens.SearchSegmentFragment
import com.syrino.android.features.profile.screens.SegmentViewHolder

/** A row's click, by code: 12 picks the segment of a segment row (its tag) and saves it. */
class ComponentClickListener(private val target: Any, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            12 -> {
                User.current().setCannedSegment((view.tag as SegmentViewHolder).segment)
                FragmentManager.findFragment<SearchSegmentFragment>(view).saveChanges()
            }
        }
    }
}
