/*
 * Adapts two helpers into lambda form: one resolves theme colors from a dark-mode flag and a
 * composable token source, the other builds a LazyListScope block that passes a loader trigger to
 * previousPageLoader.
 */
package app.theme.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

import com.syrino.android.app.theme.getMNColors
import com.syrino.android.data.json.ThemeData
import com.syrino.android.features.chat.compose.previousPageLoader
import com.syrino.android.features.chat.data.Conversation

/**
 * themeTokens runs inside composition each time this runs, before its result reaches getMNColors.
 */
@Composable
private fun ThemeColorsLambda(
  darkTheme: Boolean,
  themeTokens: @Composable () -> ThemeData,
) = getMNColors(darkTheme, themeTokens())

// Content of the vertical infinite loading list that adds the previous page loader.
private fun previousPageLoaderContent(
  enabled: Boolean,
  conversation: Conversation,
): LazyListScope.(@Composable LazyItemScope.() -> Unit) -> Unit = { pageLoaderTrigger ->
  previousPageLoader(pageLoaderTrigger, enabled, conversation)
}
