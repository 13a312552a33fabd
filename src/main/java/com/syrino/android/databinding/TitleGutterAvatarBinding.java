package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a title bar's avatar gutter item; no child view of it is bound. */
public final class TitleGutterAvatarBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private TitleGutterAvatarBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static TitleGutterAvatarBinding bind(@NonNull View rootView)
    {
        return new TitleGutterAvatarBinding(rootView);
    }
}
