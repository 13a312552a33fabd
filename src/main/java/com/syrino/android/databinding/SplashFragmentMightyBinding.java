package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a component; no child view of it is bound. */
public final class SplashFragmentMightyBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private SplashFragmentMightyBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static SplashFragmentMightyBinding bind(@NonNull View rootView)
    {
        return new SplashFragmentMightyBinding(rootView);
    }
}
