/*
 * Holds a DrawScope block that splits the draw area along the line from its top-right to its
 * bottom-left corner.
 */
package app.theme.compose

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.syrino.android.app.theme.StaticColors

// Fills the upper-left triangle black and the lower-right triangle white.
private val SplitDiagonalDrawLambda: DrawScope.() -> Unit = {
  val blackPath = Path().apply {
    // With no moveTo, this path starts at the origin (0, 0).
    lineTo(size.width, 0f)
    lineTo(0f, size.height)
    lineTo(0f, 0f)
  }
  drawPath(blackPath, StaticColors.black)
  val whitePath = Path().apply {
    moveTo(size.width, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
    // Returns to the start corner to close the triangle.
    lineTo(size.width, 0f)
  }
  drawPath(whitePath, StaticColors.white)
}
