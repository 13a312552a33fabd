package com.syrino.android.app.navigation

/** A screen shown in the context of the current network, not of one of its spaces. */
interface CurrentNetworkContext
