package com.syrino.android.data.constants

/** How a dialog option's button looks: NAVIGATION_BOLD marks the chosen one; a profile button is OUTLINE_WHITE, or FILL_WHITE_NETWORK filled in the network color. */
enum class ButtonStyle { NAVIGATION, NAVIGATION_BOLD, OUTLINE_WHITE, FILL_WHITE_NETWORK }
