package com.syrino.android.data.constants

/** The colours of a title bar: DEFAULT_LIGHT a black title, DEFAULT_DARK the network's text colour. */
enum class TitleColorStyle { DEFAULT_LIGHT, DEFAULT_DARK }
