/*
 * The callback runs for every view created in the manager it is registered with. Only the first
 * view from a fragment other than the placeholder acts, because the callback then unregisters
 * itself.
 */
package com.syrino.android.app.navigation.bottom.containers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syrino.android.ui.screens.PlaceholderFragment

/** Removes [placeholder] from [fragment] once another screen's view is there, then stops listening. */
class PlaceholderLifecycleListener(val fragment: MainContainerFragment, val placeholder: PlaceholderFragment) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        // The placeholder's own view must not trigger its removal.
        if (f === placeholder) return
        fm.unregisterFragmentLifecycleCallbacks(this)
        // Allowing state loss lets the removal go ahead even after state was saved.
        fm.beginTransaction().remove(placeholder).commitAllowingStateLoss()
    }
}
