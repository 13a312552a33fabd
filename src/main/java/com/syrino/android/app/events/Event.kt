package com.syrino.android.app.events

/** What is sent on the app's event bus (extensions.EventBus): any event class. */
typealias Event = Any
