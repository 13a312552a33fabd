/*
 * Scrolls an avatar bar's list sideways by the recycler's width less twice the edge padding,
 * leftward for kind 0 and rightward for any other kind.
 */
package ui.components2

import android.view.View

import com.syrino.android.ui.components.AvatarBarComponent
import com.syrino.android.ui.views.recycler.MNRecyclerView

class AvatarBarScrollClickListener(
    val recyclerView: MNRecyclerView,
    val avatarBar: AvatarBarComponent,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Example: a 500 px recycler with 20 px padding gives 0 - (500 - 40) = -460, a
                // scroll to the left.
                val dimen = 0 - (avatarBar.binding.recycler.width - avatarBar.edgePadding.value.toInt() * 2)

                recyclerView.smoothScrollBy(
                    dimen,
                    0,
                )
            }
            else -> {
                recyclerView.smoothScrollBy(
                    avatarBar.binding.recycler.width - avatarBar.edgePadding.value.toInt() * 2,
                    0,
                )
            }
        }
    }
}
