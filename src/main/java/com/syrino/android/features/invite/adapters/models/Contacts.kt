package com.syrino.android.features.invite.adapters.models

import java.io.Serializable

/** A contact from the phone's address book. */
class Contact(val name: String, val phone: String) : Serializable

/** The contacts an invite list shows. */
class Contacts private constructor(val items: List<Contact>) {
    companion object {
        @JvmStatic
        fun create(items: List<Contact>) = Contacts(items)
    }
}
