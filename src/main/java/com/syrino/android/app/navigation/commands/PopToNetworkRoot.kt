package com.syrino.android.app.navigation.commands

/** Leaves every screen shown over the network's main screen. */
class PopToNetworkRoot
