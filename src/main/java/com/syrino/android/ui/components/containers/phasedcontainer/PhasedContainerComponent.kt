package com.syrino.android.ui.components.containers.phasedcontainer

import android.view.View

/** A container that shows one phase of its content at a time, in [rootView]. */
class PhasedContainerComponent(val rootView: View)
