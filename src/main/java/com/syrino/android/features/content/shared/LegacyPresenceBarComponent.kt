package com.syrino.android.features.content.shared

/** The bar of members present in a space, as the older screens show it. */
class LegacyPresenceBarComponent
