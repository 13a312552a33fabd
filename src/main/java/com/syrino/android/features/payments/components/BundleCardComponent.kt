package com.syrino.android.features.payments.components

import android.view.View

/** A bundle's card; no screen of the app shows it yet. */
class BundleCardComponent(val rootView: View)
