package com.syrino.android.models.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a legacy avatar is drawn: its size. */
data class AvatarStyleModel(val size: Dp = 40.dp)
