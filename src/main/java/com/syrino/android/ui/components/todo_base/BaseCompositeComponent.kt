package com.syrino.android.ui.components.todo_base

import android.view.View

/** A component made of other components, held in [rootView]. */
open class BaseCompositeComponent(val rootView: View)
