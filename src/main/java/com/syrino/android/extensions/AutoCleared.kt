/*
 * A delegated property for fragments whose value lasts only as long as each view the fragment
 * creates. When the fragment is created, the property starts watching its view lifecycle owner,
 * and each new view lifecycle gets an observer that nulls the value when that view is destroyed.
 * Reading the property while the value is unset throws IllegalStateException.
 */
package com.syrino.android.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A value held while the fragment's view lives (e.g. its view binding), dropped when the view is destroyed. */
fun <T : Any> Fragment.autoCleared() = object : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = viewLifecycleOwnerLiveData.observe(this@autoCleared) { view ->
                view?.lifecycle?.addObserver(object : DefaultLifecycleObserver { override fun onDestroy(owner: LifecycleOwner) { value = null } })
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>) = value ?: error("${property.name} is read while the view is not there")
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) { this.value = value }
}
