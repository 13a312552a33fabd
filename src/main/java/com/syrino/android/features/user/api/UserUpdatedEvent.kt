package com.syrino.android.features.user.api

import com.syrino.android.app.events.Event

/** The signed-in member was fetched again (their name or avatar may have changed). */
class UserUpdatedEvent : Event()
