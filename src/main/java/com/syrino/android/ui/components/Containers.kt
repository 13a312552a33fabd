package com.syrino.android.ui.components

import android.content.Context
import android.view.View
import android.widget.ImageView

/** A container that folds to a one-line summary of its content. */
class CollapsibleContainerModel(val contentSummary: String)

class CollapsibleContainerComponent(val model: Any)

/** A gif offered in the picker, shown at its preview's proportions. */
class GifPickerItemModel(val previewWidth: Int, val previewHeight: Int)

class GifPickerItemComponent(context: Context, val model: GifPickerItemModel) {
    class Binding(val gifView: ImageView)

    val binding = Binding(ImageView(context).apply { id = View.generateViewId() })
}
