package com.syrino.android.app.models.spaces.features

/** An event as a space's feed holds it: the space it belongs to is its parent. */
class NetworkEventImpl(val parentId: Long)
