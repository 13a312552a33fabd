/*
 * Provides fixed-size blank gaps whose sizes come from the spacing tokens in MNTheme.spaces, in
 * one horizontal and one vertical variant per token. Each function takes the caller's modifier and
 * appends a single width or height step, so the caller can add padding, background or other
 * modifiers without losing the token size. Two previews draw every variant in a Row or a Column
 * under MNTheme.
 */
package com.syrino.android.ui.compose.components.spacer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/**
 * Sets only the width. A Spacer with no fixed height gets its height from the incoming
 * constraints, so inside a Row with no minimum height it can measure as zero tall. The caller's
 * modifier comes before the token width, so a width the caller has already set there takes
 * precedence over the token.
 */
@Composable
fun HorizontalSpacer025(modifier: Modifier = Modifier) =
    Spacer(modifier.width(MNTheme.spaces.spacing025))

@Composable
fun HorizontalSpacer050(modifier: Modifier = Modifier) =
    Spacer(modifier.width(MNTheme.spaces.spacing050))

@Composable
fun HorizontalSpacer100(modifier: Modifier = Modifier) =
    Spacer(modifier.width(MNTheme.spaces.spacing100))

@Composable
fun HorizontalSpacer150(modifier: Modifier = Modifier) =
    Spacer(modifier.width(MNTheme.spaces.spacing150))

@Composable
fun HorizontalSpacer200(modifier: Modifier = Modifier) =
    Spacer(modifier.width(MNTheme.spaces.spacing200))

@Composable
fun HorizontalSpacer300(modifier: Modifier = Modifier) =
    Spacer(modifier.width(MNTheme.spaces.spacing300))

@Composable
fun HorizontalSpacer400(modifier: Modifier = Modifier) =
    Spacer(modifier.width(MNTheme.spaces.spacing400))

@Composable
fun HorizontalSpacer500(modifier: Modifier = Modifier) =
    Spacer(modifier.width(MNTheme.spaces.spacing500))

@Composable
fun HorizontalSpacer800(modifier: Modifier = Modifier) =
    Spacer(modifier.width(MNTheme.spaces.spacing800))

/**
 * Mirrors the horizontal set but fixes only the height, so the width comes from the modifier or
 * the parent's constraints. As with width, a height already in the caller's modifier takes
 * precedence over the token, because it constrains the size first.
 */
@Composable
fun VerticalSpacer025(modifier: Modifier = Modifier) =
    Spacer(modifier.height(MNTheme.spaces.spacing025))

@Composable
fun VerticalSpacer050(modifier: Modifier = Modifier) =
    Spacer(modifier.height(MNTheme.spaces.spacing050))

@Composable
fun VerticalSpacer100(modifier: Modifier = Modifier) =
    Spacer(modifier.height(MNTheme.spaces.spacing100))

@Composable
fun VerticalSpacer150(modifier: Modifier = Modifier) =
    Spacer(modifier.height(MNTheme.spaces.spacing150))

@Composable
fun VerticalSpacer200(modifier: Modifier = Modifier) =
    Spacer(modifier.height(MNTheme.spaces.spacing200))

@Composable
fun VerticalSpacer300(modifier: Modifier = Modifier) =
    Spacer(modifier.height(MNTheme.spaces.spacing300))

@Composable
fun VerticalSpacer400(modifier: Modifier = Modifier) =
    Spacer(modifier.height(MNTheme.spaces.spacing400))

@Composable
fun VerticalSpacer500(modifier: Modifier = Modifier) =
    Spacer(modifier.height(MNTheme.spaces.spacing500))

@Composable
fun VerticalSpacer800(modifier: Modifier = Modifier) =
    Spacer(modifier.height(MNTheme.spaces.spacing800))

/**
 * Each horizontal spacer gets a 100 dp height because it sets only its width. Without that height
 * it could measure zero tall and the gray background would have no area to paint. The height comes
 * before the background so the fill covers the full 100 dp by token-width box.
 */
@Preview
@Composable
internal fun HorizontalSpacersPreview() {
    // The spacers and the gray color read their values through MNTheme, so the preview content is
    // wrapped in MNTheme.
    MNTheme {
        Row {
            HorizontalSpacer025(modifier = Modifier.height(100.dp).background(MNTheme.colors.spaceGray))
            HorizontalSpacer050(modifier = Modifier.height(100.dp).background(MNTheme.colors.spaceGray))
            HorizontalSpacer100(modifier = Modifier.height(100.dp).background(MNTheme.colors.spaceGray))
            HorizontalSpacer150(modifier = Modifier.height(100.dp).background(MNTheme.colors.spaceGray))
            HorizontalSpacer200(modifier = Modifier.height(100.dp).background(MNTheme.colors.spaceGray))
            HorizontalSpacer300(modifier = Modifier.height(100.dp).background(MNTheme.colors.spaceGray))
            HorizontalSpacer400(modifier = Modifier.height(100.dp).background(MNTheme.colors.spaceGray))
            HorizontalSpacer500(modifier = Modifier.height(100.dp).background(MNTheme.colors.spaceGray))
            HorizontalSpacer800(modifier = Modifier.height(100.dp).background(MNTheme.colors.spaceGray))
        }
    }
}

/**
 * Works the same way as the horizontal preview with the axes swapped. Each spacer gets a fixed 100
 * dp width so that its token height shows as a gray band stacked in a Column.
 */
@Preview
@Composable
internal fun VerticalSpacersPreview() {
    MNTheme {
        Column {
            VerticalSpacer025(modifier = Modifier.width(100.dp).background(MNTheme.colors.spaceGray))
            VerticalSpacer050(modifier = Modifier.width(100.dp).background(MNTheme.colors.spaceGray))
            VerticalSpacer100(modifier = Modifier.width(100.dp).background(MNTheme.colors.spaceGray))
            VerticalSpacer150(modifier = Modifier.width(100.dp).background(MNTheme.colors.spaceGray))
            VerticalSpacer200(modifier = Modifier.width(100.dp).background(MNTheme.colors.spaceGray))
            VerticalSpacer300(modifier = Modifier.width(100.dp).background(MNTheme.colors.spaceGray))
            VerticalSpacer400(modifier = Modifier.width(100.dp).background(MNTheme.colors.spaceGray))
            VerticalSpacer500(modifier = Modifier.width(100.dp).background(MNTheme.colors.spaceGray))
            VerticalSpacer800(modifier = Modifier.width(100.dp).background(MNTheme.colors.spaceGray))
        }
    }
}
