package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a title bar's rich gutter item; no child view of it is bound. */
public final class TitleGutterRichBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private TitleGutterRichBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static TitleGutterRichBinding bind(@NonNull View rootView)
    {
        return new TitleGutterRichBinding(rootView);
    }
}
