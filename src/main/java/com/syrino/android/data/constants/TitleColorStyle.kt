package com.syrino.android.data.constants

/** The colours of a title bar: DEFAULT_DARK draws its title in the network's text colour. */
enum class TitleColorStyle { DEFAULT_DARK }
