package com.syrino.android.features.drawer.constants

/** The screen shows the drawer button in its title bar. */
annotation class ShowDrawerButton
