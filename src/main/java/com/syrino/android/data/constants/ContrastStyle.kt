package com.syrino.android.data.constants

/** Whether content sits on a light or a dark background. */
enum class ContrastStyle { LIGHT, DARK }

enum class TitleColorStyle { DEFAULT_LIGHT }

/** The app's text styles: size step, color and weight. */
enum class TextStyle(val sizeSp: Float, val color: Int) { TEXT_STYLE_3_WHITE_REGULAR(15f, android.graphics.Color.WHITE) }
