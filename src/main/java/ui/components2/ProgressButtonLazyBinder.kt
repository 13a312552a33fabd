/*
 * As a no-argument function it returns one value for a progress button, chosen by mode. Mode 0
 * gives the view binding of the root view, mode 1 the 32dp dimension, and any other mode the image
 * corner radius as a Float.
 */
package ui.components2

import com.syrino.android.R
import com.syrino.android.databinding.ComponentProgressButtonBinding
import com.syrino.android.ui.components.ProgressButtonComponent

import kotlin.jvm.internal.Lambda

class ProgressButtonLazyBinder(val component: ProgressButtonComponent, val mode: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> ComponentProgressButtonBinding.bind(component.rootView)
            1 -> component.resolveDimen(R.dimen.pixel_32dp)
            else -> component.resolveDimen(R.dimen.component_progress_button_image_corner_radius).toFloat()
        }
    }
}
