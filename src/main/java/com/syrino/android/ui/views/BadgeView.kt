package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import com.syrino.android.models.view.BadgeModel

/** A pill showing a badge's title. */
class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CustomTextView(context, attrs) {
    var model: BadgeModel? = null
        private set

    fun setTitle(title: String) = setTextAndHideIfEmpty(title)

    fun setBadgeModel(badge: BadgeModel?) {
        model = badge
        setTextAndHideIfEmpty(badge?.title?.get(context))
    }
}
