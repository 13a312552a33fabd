package com.syrino.android.features.welcomechecklist.components.checklistitem

import com.syrino.android.R
import android.view.View
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.ui.components.ViewComponent

/** A welcome checklist step; a done one is shown faded. */
open class ChecklistItemModel(var checked: Boolean = false) {
    var onDirty: Runnable? = null
    val alphaFactor: Float get() = if (checked) 0.5f else 1f

    fun markDirty() = onDirty?.run()
}

/** A step that asks for a post: its description is struck through once done. */
class PostChecklistModel(val description: String, checked: Boolean = false) : ChecklistItemModel(checked) {
    val shouldStrikethrough: Boolean get() = checked
}

/** A suggested member to meet, with their picture. */
class SuggestionChecklistModel(val imageUrl: String?, checked: Boolean = false) : ChecklistItemModel(checked)

/** A step's row: its state icon and colour, unchecked first then checked. */
class ChecklistItemComponent(val model: Any) {
    val stateIcons = listOf(R.drawable.add_16, R.drawable.check_32)
    val stateColors = listOf(MNColor.color_5, MNColor.iconSuccessColor)
}

// Step rows no screen of the app shows yet: each is its view, read through its binding.
class PostChecklistComponent(view: View) : ViewComponent<View>(view)
class SuggestionChecklistComponent(view: View) : ViewComponent<View>(view)
