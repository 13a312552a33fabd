package com.syrino.android.features.flexspaces.presenters.network.pusher.events

import kotlinx.coroutines.CoroutineScope

/** Hears a space's realtime events; the work they start runs in [scope]. */
class SolmeBexPusherEventListener(val scope: CoroutineScope)
