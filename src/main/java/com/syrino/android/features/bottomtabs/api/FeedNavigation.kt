package com.syrino.android.features.bottomtabs.api

/** A screen opened from the feed tab, over its feed. */
@Target(AnnotationTarget.CLASS)
annotation class FeedNavigation
