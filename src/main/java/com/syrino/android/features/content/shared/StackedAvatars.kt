package com.syrino.android.features.content.shared

/** The model of a row of overlapping avatars (a profile's avatar among them); its taps carry it. */
class StackedAvatarModel

/** A row of overlapping avatars; its taps carry it. */
class StackedAvatarComponent
