package com.syrino.android.data.constants

/** Whether content sits on a light or a dark background. */
enum class ContrastStyle { LIGHT, DARK }
