package com.syrino.android.ui.populators

import android.view.View

/** Fills a progress button's view. */
class ProgressButtonViewPopulator(val view: View)
