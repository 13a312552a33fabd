package com.syrino.android.app.navigation.commands

/** Opens the space tagged [spaceTagId]; [analyticsIdentifier] names where it was opened from. */
class NavigateToSpace(val spaceTagId: Long, val analyticsIdentifier: String)
