package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.ui.views.IconView;

/** The view of a title bar's icon gutter item; no child view of it is bound. */
public final class TitleGutterIconBinding implements ViewBinding
{
    @NonNull public final IconView rootView;

    private TitleGutterIconBinding(View rootView)
    {
        this.rootView = (IconView) rootView;
    }

    @Override
    @NonNull
    public IconView getRoot() { return rootView; }

    @NonNull
    public static TitleGutterIconBinding bind(@NonNull View rootView)
    {
        return new TitleGutterIconBinding(rootView);
    }
}
