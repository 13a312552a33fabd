package com.syrino.android.features.settings.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.ButtonView
import settings.callbacks.ButtonErrorConsumer
import settings.callbacks.SettingsActionHandler

/** A settings page with a navigation row for each title; a click hands the row's model to its consumer. */
internal fun MBFragment.settingsPage(vararg rows: Pair<Int, MNConsumer<Any?>>) = LinearLayout(requireContext()).apply {
    orientation = LinearLayout.VERTICAL
    rows.forEach { (title, onClick) -> navigationRow(MNString.fromStringRes(title), onClick) }
}

/** Adds a row titled [title]; a click (unless the row is busy) hands [model], else the row's own model, to [onClick]. */
internal fun LinearLayout.navigationRow(title: MNString, onClick: MNConsumer<Any?>, model: Any? = null) {
    val row = NavigationButtonModel(title, 0)
    val component = NavigationButtonComponent(row)
    addView(component.createView(LayoutInflater.from(context), this))
    component.setClickListener { if (!row.isBusy) onClick.accept(model ?: row) }
}

/**
 * A page that closes the member's account with [request], its button busy meanwhile: once closed the member is
 * signed out and back at choosing how to sign in; a failure goes to ButtonErrorConsumer [errorCase]. Below it,
 * contact support (SettingsActionHandler [supportCase]) and cancel.
 */
internal fun MBFragment.closeAccountPage(@StringRes title: Int, errorCase: Int, supportCase: Int,
                                         request: (MNAction, MNConsumer<Any?>) -> Unit): View {
    val page = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
    val close = LegacyButtonModel(MNString.fromStringRes(title)) { button ->
        button.markBusy()
        request(MNAction {
            AppSession.signOut()
            ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
        }, ButtonErrorConsumer(button, errorCase))
    }
    val support = LegacyButtonModel(MNString.fromStringRes(R.string.contact_support), SettingsActionHandler(supportCase)::accept)
    listOf(close, support).forEach { page.addView(LegacyButtonComponent(requireContext(), it).rootView) }
    page.addView(ButtonView(requireContext(), ButtonModel(MNString.fromStringRes(R.string.cancel), SettingsActionHandler(7))))
    return page
}
