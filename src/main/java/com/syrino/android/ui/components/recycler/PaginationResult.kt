package com.syrino.android.ui.components.recycler

/** A page of a list loaded. */
class PaginationResult
