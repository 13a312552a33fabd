/*
 * Renders a dark-gray column of text lines showing the theme spaces' field names and values, with
 * the first field set apart above a dashed divider.
 */
package app.theme.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.syrino.android.app.theme.MNTheme

// Lists every declared field of the theme spaces with its current value via reflection.
@Composable
private fun SpacesPreviewLambda() {
  Column(
    modifier = Modifier
      .background(Color.DarkGray)
      .padding(5.dp),
    verticalArrangement = Arrangement.Top,
  ) {
    // Needs at least one declared field, since get(0) throws on an empty array.
    with(MNTheme.spaces.javaClass.declaredFields) {
      get(0).apply { isAccessible = true }.let {
        Text(
          text = "${it.name} = ${it.get(MNTheme.spaces)}",
          color = Color.Gray
        )
      }

      Text("-----------------------------")

      // Skips both the first field, already shown, and the last one: for fields a, b, c, d only b
      // and c appear, and with one or two fields nothing does.
      drop(1).dropLast(1).forEach {
        // Making the field accessible lets get read it even when it is private.
        it.apply { isAccessible = true }.let {
          Text(
            text = "${it.name} = ${it.get(MNTheme.spaces)}",
            color = Color.Gray
          )
        }
      }
    }
  }
}
