package com.syrino.android.features.payments.screens

import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.ui.fragments.BaseInfoFragment

/** About a plan's space; its link opens the company's site. */
abstract class BaseAboutPlanFragment : BaseInfoFragment() {
    lateinit var space: SolmeBex

    /** Told when the content scrolls; nothing on this screen changes with it. */
    fun onContentScrolled() {}
}
