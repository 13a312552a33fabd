package com.syrino.android.features.settings.fragments

import com.syrino.android.ui.fragments.MBFragment

/** The products of a bundle, its "bundle" argument (no screen opens it yet). */
class SettingsProductsFragment : MBFragment()

/** Asks about strict privacy; its "type" argument says which (no screen opens it yet). */
class StrictPrivacyPopup : MBFragment()
