package com.syrino.android.features.indicators.presenters.network.pusher.events

import kotlinx.coroutines.CoroutineScope

/** Hears realtime course events; the work they start runs in [scope]. */
class CoursesPusherEventListener(val scope: CoroutineScope)
