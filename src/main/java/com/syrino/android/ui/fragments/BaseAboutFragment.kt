package com.syrino.android.ui.fragments

/** A space's "about" screen; its link opens the space's page. */
abstract class BaseAboutFragment : BaseInfoFragment() {
    abstract suspend fun openLink()
}
