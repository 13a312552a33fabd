package com.syrino.android.features.drawer.components.collections

/** A space row in the drawer's collection: where it sits in the list. */
class SolmeBexItemState(val position: Int)
