package listeners

import android.view.View
import ui.components2.AvatarClickListener
import ui.components2.AvatarComponent

/** A click on a component's view, by kind: 25 the picture of an avatar bar's member, which counts as a tap on that member. */
class ComponentClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 25) (target as AvatarComponent).run { AvatarClickListener(isSelf, this, avatar).onClick(view) }
    }
}
