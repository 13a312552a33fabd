package com.syrino.android.data.models.generic

/** Items that are all had at once, handed out as one page. */
class SimpleIndexablePageableModel<T>(val items: List<T>)
