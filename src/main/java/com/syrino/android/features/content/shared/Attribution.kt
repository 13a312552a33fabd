/*
 * Keeps who wrote a post or comment in a model and draws it as a single clickable name whose color
 * follows the style.
 */
package com.syrino.android.features.content.shared

import android.graphics.Color
import android.widget.TextView
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext

/** Who wrote a post or comment: their avatar and name, drawn for a light or dark background. */
class AttributionModel : BaseComponentModel<AttributionModel>() {
    enum class Style { FEED_LIGHT, FEED_DARK }

    var imageUrl: String? = null
    var titleText: String? = null
    var style = Style.FEED_LIGHT
    var onClick: ((AttributionModel) -> Unit)? = null
}

class AttributionComponent(model: AttributionModel) : BaseComponent<AttributionComponent, AttributionModel>(model) {
    private val name = TextView(componentContext)
    override val layoutResource: Int get() = 0

    init {
        // Any dirty signal from the model redraws this component.
        model.onDirty = ::renderAndPopulate
        // The model's onClick is read at tap time, so it can be set after the component is built.
        name.setOnClickListener { model.onClick?.invoke(model) }
        attachRootView(name)
    }

    override fun onPopulateView() {
        name.text = model.titleText
        // FEED_DARK gets white text and FEED_LIGHT gets black.
        name.setTextColor(if (model.style == AttributionModel.Style.FEED_DARK) Color.WHITE else Color.BLACK)
    }
}
