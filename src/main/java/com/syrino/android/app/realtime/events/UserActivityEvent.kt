package com.syrino.android.app.realtime.events

import kotlinx.coroutines.CoroutineScope

/** A realtime user-activity event; its handling runs in [scope]. */
class UserActivityEvent(val scope: CoroutineScope)
