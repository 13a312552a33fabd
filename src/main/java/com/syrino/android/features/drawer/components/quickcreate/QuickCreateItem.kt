/*
 * An enum pairs each quick-create type with a drawable and a string resource. QuickCreateItem
 * draws one type as a row and passes that type back to onClick, so one handler can serve every
 * row. onClick is the last parameter, so callers can pass it as a trailing lambda.
 */
package com.syrino.android.features.drawer.components.quickcreate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme

/** What a drawer quick-create row creates. */
enum class QuickCreateItemType(@DrawableRes val icon: Int, @StringRes val title: Int) {
    /**
     * Adding an entry adds a type that rows can show; it needs both a drawable and a string
     * resource.
     */
    POST(R.drawable.pencil_24, R.string.create_post),
    EVENT(R.drawable.add_16, R.string.create_event),
}

/** A drawer row that creates a [type]: its icon and title; a tap hands the type to [onClick]. */
@Composable
fun QuickCreateItem(type: QuickCreateItemType, modifier: Modifier = Modifier, onClick: (QuickCreateItemType) -> Unit) =
    Row(modifier.fillMaxWidth().clickable { onClick(type) }.padding(12.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
        // Every icon is drawn at 24 dp, whatever the drawable's own size.
        Icon(painterResource(type.icon), null, Modifier.size(24.dp), tint = MNTheme.colors.icon)
        Text(stringResource(type.title), color = MNTheme.colors.textPrimary)
    }
