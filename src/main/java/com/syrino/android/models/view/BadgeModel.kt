package com.syrino.android.models.view

/** The model of a badge shown on a view. */
class BadgeModel
