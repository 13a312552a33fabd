package com.syrino.android.features.detail.components

import android.content.Context
import android.widget.TextView
import com.syrino.android.ui.views.SpaceHorizontalListView

/** A post's cheers in a horizontal list; the name of the cheer in front shows under it. */
class LegacyCheerBarComponent(context: Context) {
    val cheerList = SpaceHorizontalListView(context)
    val cheerNameView = TextView(context)

    class Cheer(val userFullName: String)

    class FeedCheerAdapter {
        /** Tags each cheer's view in the list. */
        class CheerBarHolder(val cheer: Cheer)
    }
}
