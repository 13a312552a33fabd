/*
 * Colors and lays out the membership status step: the style derives ARGB colors from a network
 * theme, the model carries the subtitle and that style, and the component stacks four views
 * vertically, attaches them as its root and hands each to its binder when populated.
 */
package com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import app.onboarding.styling.IndicatorColorBinder
import app.onboarding.styling.ProgressIndicatorColorBinder
import app.onboarding.styling.ProgressTextColorBinder
import app.onboarding.styling.SubtitleBinder
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.IconView

/** The membership step's colors, worked out from the network's theme. */
class ExternalMembershipStatusStepStyle {
    fun computeIndicatorColor(theme: Network.Theme): Int = theme.primary
    /**
     * Alpha 0x66 is 102 of 255, about 40% opacity: a primary of 0xFF3366CC becomes 0x663366CC.
     */
    fun computeProgressIndicatorColor(theme: Network.Theme): Int = ColorUtils.setAlphaComponent(theme.primary, 0x66)
    fun computeProgressTextColor(theme: Network.Theme): Int = theme.text
    /**
     * Mixes 60% text with 40% white per channel; black text 0xFF000000 gives 0xFF666666.
     */
    fun computeSubtitleColor(theme: Network.Theme): Int = ColorUtils.blendARGB(theme.text, Color.WHITE, 0.4f)
}

class ExternalMembershipStatusStepModel(val subtitle: String, val componentStyle: ExternalMembershipStatusStepStyle = ExternalMembershipStatusStepStyle())

/** One step of the membership status screen: its indicator, progress and subtitle, in the network's colors. */
class ExternalMembershipStatusStepComponent(context: Context, model: ExternalMembershipStatusStepModel) :
    BaseComponent<ExternalMembershipStatusStepComponent, ExternalMembershipStatusStepModel>(model) {
    val indicator = IconView(context)
    val progressIndicator = IconView(context)
    val progressText = IconView(context)
    val subtitle = CustomTextView(context)
    private val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // The list order is the top-to-bottom order on screen.
        listOf(indicator, progressIndicator, progressText, subtitle).forEach(::addView)
    }
    override val layoutResource: Int get() = 0

    /**
     * Declared after layout, so its initializer has already built the view being attached.
     */
    init { attachRootView(layout) }

    override fun onPopulateView() {
        IndicatorColorBinder(this)(indicator)
        ProgressIndicatorColorBinder(this)(progressIndicator)
        ProgressTextColorBinder(this)(progressText)
        SubtitleBinder(this)(subtitle)
    }
}
