package com.syrino.android.ui.components

/** A group of checkboxes; a tap toggles the one at its index. */
class CheckboxGroup(val boxes: List<CheckBoxModel>) {
    fun toggleIndex(index: Int) = boxes[index].let { it.isChecked = !it.isChecked; it.onChange.accept(it) }
}
