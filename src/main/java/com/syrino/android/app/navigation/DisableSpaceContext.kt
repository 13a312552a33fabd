package com.syrino.android.app.navigation

/** A screen shown outside any space's context (the space's colors and title don't apply). */
interface DisableSpaceContext
