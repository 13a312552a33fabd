package com.syrino.android.ui.components.containers

import android.view.View

/** A column over a background image. */
class VerticalSplitContainerModel(val backgroundImageUrl: String?)

class VerticalSplitContainerComponent(val model: VerticalSplitContainerModel, val rootView: View)

/** A frame holding one view. */
class FrameComponent(val rootView: View)
