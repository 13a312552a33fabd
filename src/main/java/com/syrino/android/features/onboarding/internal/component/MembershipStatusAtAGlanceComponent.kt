/*
 * Builds one TextView as its root and exposes it as the binding's statusLabel; the model holds the
 * status text as a string resource id.
 */
package com.syrino.android.features.onboarding.internal.component

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes

/** The member's request status in one line. */
class MembershipStatusAtAGlanceComponent(context: Context, val model: Model) {
    class Model(@StringRes val statusText: Int)
    class Binding(val statusLabel: TextView)

    val rootView = TextView(context)
    val binding = Binding(rootView)
}
