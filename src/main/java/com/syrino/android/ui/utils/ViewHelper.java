package com.syrino.android.ui.utils;

import android.view.View;

/** Small view chores. */
public final class ViewHelper
{
    private ViewHelper() {}

    /** Shows the views when show is set, else hides them (gone). */
    public static void toggleViews(boolean show, View... views)
    {
        for (View view : views) { view.setVisibility(show ? View.VISIBLE : View.GONE); }
    }
}
