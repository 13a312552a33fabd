package com.syrino.android.ui.components.containers

/** A column over a background image. */
class VerticalSplitContainerModel(val backgroundImageUrl: String?)

class VerticalSplitContainerComponent(val model: VerticalSplitContainerModel)
