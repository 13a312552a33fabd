package explorer

import android.view.View
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComponent

/** Runs when avatar [index] of [component] is shown: it fades in. */
class AvatarVisibilityAction(private val component: PeopleExplorerComponent, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setStartDelay(index * 50L)
    }
}
