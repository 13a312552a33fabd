package listeners

import android.view.View
import androidx.fragment.app.FragmentManager
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.screens.SearchSegmentFragment
import com.syrino.android.features.profile.screens.SegmentViewHolder
import ui.components2.AvatarClickListener
import ui.components2.AvatarComponent

/**
 * A click on a component's view, by code: 12 picks the segment of a segment row (its tag) and saves
 * it; 25 the picture of an avatar bar's member, which counts as a tap on that member.
 */
class ComponentClickListener(private val target: Any, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            12 -> {
                User.current().setCannedSegment((view.tag as SegmentViewHolder).segment)
                FragmentManager.findFragment<SearchSegmentFragment>(view).saveChanges()
            }
            25 -> (target as AvatarComponent).run { AvatarClickListener(isSelf, this, avatar).onClick(view) }
        }
    }
}
