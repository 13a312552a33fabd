package com.syrino.android.ui.utils;

import android.view.View;
import android.view.ViewGroup;

/** Small view chores. */
public final class ViewHelper
{
    private ViewHelper() {}

    /** Shows the views when show is set, else hides them (gone). */
    public static void toggleViews(boolean show, View... views)
    {
        for (View view : views) { view.setVisibility(show ? View.VISIBLE : View.GONE); }
    }

    public static void showViews(View... views) { toggleViews(true, views); }

    public static void removeViews(View... views) { toggleViews(false, views); }

    /** Sets the size in pixels; a null one is left as it is. */
    public static void alterViewDimensions(View view, Integer width, Integer height)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != null) { params.width = width; }
        if (height != null) { params.height = height; }
        view.setLayoutParams(params);
    }

    /** Sets the margins in pixels; a null one is left as it is. */
    public static void alterMargins(View view, Integer left, Integer right, Integer top, Integer bottom)
    {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left == null ? params.leftMargin : left, top == null ? params.topMargin : top,
                right == null ? params.rightMargin : right, bottom == null ? params.bottomMargin : bottom);
        view.setLayoutParams(params);
    }

    /** Sets the margins to the dimension resources. */
    public static void alterMarginsRes(View view, int top, int bottom, int right, int left)
    {
        android.content.res.Resources res = view.getResources();
        alterMargins(view, res.getDimensionPixelSize(left), res.getDimensionPixelSize(right), res.getDimensionPixelSize(top), res.getDimensionPixelSize(bottom));
    }
}
