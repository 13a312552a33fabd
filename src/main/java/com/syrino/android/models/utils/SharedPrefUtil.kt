/*
 * Reads and writes boolean flags in the "app_prefs" preferences, through the application context.
 */
package com.syrino.android.models.utils

import android.content.Context
import com.syrino.android.contexts.MBApplication

/** The app's own preferences. */
object SharedPrefUtil {
    private val preferences get() = MBApplication.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * A key that was never set reads as false.
     */
    @JvmStatic
    fun getBoolean(key: String) = preferences.getBoolean(key, false)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
