/*
 * Lets any lifecycle owner reach the single navigation bus held by MBApplication.
 */
package com.syrino.android.extensions

import androidx.lifecycle.LifecycleOwner
import com.syrino.android.app.navigation.commands.NavigationBus
import com.syrino.android.contexts.MBApplication

val LifecycleOwner.navigationBus: NavigationBus get() = MBApplication.navigationBus
