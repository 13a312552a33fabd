/*
 * Mirrors indicator activity onto a title component's drawer icon each time a new indicator list
 * arrives.
 */
package app.handlers

import com.syrino.android.features.indicators.api.Indicators
import com.syrino.android.ui.components.headers.TitleComponent

class DrawerIconUpdater(private val component: TitleComponent) : suspend (List<Indicators>) -> Unit {
  override suspend fun invoke(values: List<Indicators>) {
    // Does nothing unless the left gutter holds a drawer icon.
    if (component.model.primaryLeftAsIcon?.isDrawerIcon == true) {
      // An empty list gives false.
      val hasAnyActivity = values.any { it.hasAnyActivity }

      component.setDrawerActivityIndicator(hasAnyActivity)

      component.model.markDirty()
    }
  }
}
