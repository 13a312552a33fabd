package com.syrino.android.ui.components.headers

import android.view.View

/** A header led by an avatar, shown in [rootView]. */
class AvatarHeaderComponent(val rootView: View)
