package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a title bar's badge gutter item; no child view of it is bound. */
public final class TitleGutterBadgeBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private TitleGutterBadgeBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static TitleGutterBadgeBinding bind(@NonNull View rootView)
    {
        return new TitleGutterBadgeBinding(rootView);
    }
}
