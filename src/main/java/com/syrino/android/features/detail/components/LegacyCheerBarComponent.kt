package com.syrino.android.features.detail.components

import android.content.Context
import android.widget.TextView

/** A post's cheers; the name of the cheer in front shows in [cheerNameView]. */
class LegacyCheerBarComponent(context: Context) {
    val cheerNameView = TextView(context)

    class Cheer(val userFullName: String)

    class FeedCheerAdapter {
        /** Tags each cheer's view in the list. */
        class CheerBarHolder(val cheer: Cheer)
    }
}
