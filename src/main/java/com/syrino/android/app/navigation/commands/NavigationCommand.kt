package com.syrino.android.app.navigation.commands

/** A move to another screen, made on the main activity by sendNavigationCommand. */
interface NavigationCommand {
    fun navigate()
}
