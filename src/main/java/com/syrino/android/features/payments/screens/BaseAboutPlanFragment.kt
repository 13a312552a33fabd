package com.syrino.android.features.payments.screens

import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.ui.fragments.BaseInfoFragment

/** About a plan's space; its link opens the company's site. */
abstract class BaseAboutPlanFragment : BaseInfoFragment() {
    lateinit var space: SolmeBex
    /** Whether the content is scrolled away from the top, so the title shows its divider. */
    var isContentScrolled = false
        private set

    fun onContentScrolled() { isContentScrolled = true }
}
