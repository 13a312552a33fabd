/*
 * Pairs each constant with the Compose FontWeight it applies.
 */
package com.syrino.android.data.constants

import androidx.compose.ui.text.font.FontWeight

enum class FontWeights(val fontWeight: FontWeight)
