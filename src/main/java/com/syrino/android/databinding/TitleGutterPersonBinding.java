package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a title bar's person gutter item; no child view of it is bound. */
public final class TitleGutterPersonBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private TitleGutterPersonBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static TitleGutterPersonBinding bind(@NonNull View rootView)
    {
        return new TitleGutterPersonBinding(rootView);
    }
}
