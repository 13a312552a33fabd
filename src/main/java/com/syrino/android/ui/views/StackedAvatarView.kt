/*
 * Draws a row of avatars that overlap, each loaded by Coil, with its placeholder shown until the
 * image arrives.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import coil.load
import com.syrino.android.R
import com.syrino.android.data.models.shared.Avatar

/** Avatars drawn overlapping in a row. */
class StackedAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun setAvatars(avatars: List<Avatar>?) {
        // Clearing first keeps repeated calls from piling up avatars; a null list leaves the row
        // empty.
        removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.pixel_16dp) * 2
        // Each avatar after the first gets a negative start margin of a third of its size, so 32
        // px avatars overlap by 10 px.
        avatars.orEmpty().forEachIndexed { index, avatar ->
            addView(ImageView(context).apply {
                // The first name becomes the content description read by accessibility services.
                contentDescription = avatar.person.firstName
                load(avatar.imageUrl) { placeholder(R.drawable.greyed_default_avatar) }
            }, LayoutParams(size, size).apply { if (index > 0) marginStart = -size / 3 })
        }
    }
}
