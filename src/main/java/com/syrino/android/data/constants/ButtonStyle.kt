package com.syrino.android.data.constants

/** How a dialog option's button looks: NAVIGATION_BOLD marks the chosen one. */
enum class ButtonStyle { NAVIGATION, NAVIGATION_BOLD }
