/*
 * Wraps an already inflated view as a binding that exposes only its root; bind neither looks up
 * children nor casts, so it accepts any view.
 */
package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a component; no child view of it is bound. */
public final class SplashFragmentBrandedMightyBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private SplashFragmentBrandedMightyBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    /**
     * Each call returns a new wrapper around the view as given.
     */
    @NonNull
    public static SplashFragmentBrandedMightyBinding bind(@NonNull View rootView)
    {
        return new SplashFragmentBrandedMightyBinding(rootView);
    }
}
