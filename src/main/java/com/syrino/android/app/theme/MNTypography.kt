package com.syrino.android.app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The legacy numbered text styles.
 */
class MNTypography(
    val textStyle5: TextStyle = TextStyle(fontFamily = defaultFontFamily, fontSize = 12.sp, lineHeight = 16.sp),
)

/**
 * The named text styles; previews list every MNTextStyle field by reflection.
 */
class NewMNTypography {
    val header3 = MNTextStyle(FontWeight.Bold, 20.sp, 28.sp)
    val body = MNTextStyle(FontWeight.Normal, 16.sp, 24.sp)
    val bodyBold = MNTextStyle(FontWeight.Bold, 16.sp, 24.sp)
    val labelMedium = MNTextStyle(FontWeight.Normal, 14.sp, 20.sp)
    val labelMediumBold = MNTextStyle(FontWeight.Bold, 14.sp, 20.sp)
    val labelSmall = MNTextStyle(FontWeight.Normal, 12.sp, 16.sp)
}
