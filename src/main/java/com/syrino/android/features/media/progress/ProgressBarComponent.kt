package com.syrino.android.features.media.progress

import android.view.View

/** A video's processing progress; no screen of the app shows it yet. */
class ProgressBarComponent(val rootView: View)
