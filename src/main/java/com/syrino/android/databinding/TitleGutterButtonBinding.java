package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a title bar's button gutter item; no child view of it is bound. */
public final class TitleGutterButtonBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private TitleGutterButtonBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static TitleGutterButtonBinding bind(@NonNull View rootView)
    {
        return new TitleGutterButtonBinding(rootView);
    }
}
