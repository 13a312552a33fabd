package com.syrino.android.features.profile.components

import android.view.View

/** A link being edited in the profile; no screen of the app shows it yet. */
class LinkEditComponent(val rootView: View)
