/*
 * Routes a click on a link component's icon to the model's own listener, the left one for kind 0
 * and the right one otherwise. If that listener is null, the click does nothing.
 */
package ui.components2

import android.view.View

import com.syrino.android.ui.components.LinkComponent
import com.syrino.android.ui.components.LinkModel

class LinkIconClickListener(val component: LinkComponent, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (component.model as LinkModel).leftIconClickListener?.accept(component.model)
            else -> (component.model as LinkModel).rightIconClickListener?.accept(component.model)
        }
    }
}
