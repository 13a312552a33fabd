package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a component; no child view of it is bound. */
public final class SplashFragmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private SplashFragmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static SplashFragmentBinding bind(@NonNull View rootView)
    {
        return new SplashFragmentBinding(rootView);
    }
}
