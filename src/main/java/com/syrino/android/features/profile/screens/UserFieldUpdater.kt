/*
 * Writes a string into one field of the given user: mode 0 sets the introduction text, 1 the first
 * name, 2 the last name, and any other mode the mini bio. Only o2 is read, and a null or
 * non-String o2 makes the cast throw before the field changes.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.data.models.User
import java.io.Serializable

class UserFieldUpdater(private val user: User, private val mode: Int) : MNBiConsumer<Any?, Any?>, Serializable {
  override fun accept(o1: Any?, o2: Any?) {
    when (mode) {
      0 -> {
        user.introductionText = o2 as String
      }
      1 -> {
        user.firstName = o2 as String
      }
      2 -> {
        user.lastName = o2 as String
      }
      else -> {
        user.miniBio = o2 as String
      }
    }
  }
}
