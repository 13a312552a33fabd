package app.theme.compose

import androidx.compose.runtime.Composable

import com.syrino.android.app.theme.MNColors
import com.syrino.android.app.theme.MNElevation
import com.syrino.android.app.theme.MNShapes
import com.syrino.android.app.theme.MNSpaces
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.MNTypography

@Composable
fun ThemeWrapperLambda(
  darkTheme: Boolean,
  colors: @Composable () -> MNColors,
  typography: @Composable () -> MNTypography,
  shapes: @Composable () -> MNShapes,
  elevation: @Composable () -> MNElevation,
  spaces: @Composable () -> MNSpaces,
  content: @Composable () -> Unit,
  overlay: @Composable () -> Unit,
) {
  // Arguments go by position, and content and overlay share one type, so swapping them would still
  // compile but swap roles: MNTheme takes overlay before content.
  MNTheme(
    darkTheme,
    colors,
    typography,
    shapes,
    elevation,
    spaces,
    overlay,
    content,
  )
}
