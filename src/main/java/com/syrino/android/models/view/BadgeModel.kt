package com.syrino.android.models.view

import com.syrino.android.app.models.strings.MNString

/** The model of a badge shown on a view. */
class BadgeModel(val title: MNString)
