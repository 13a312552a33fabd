package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a post composer component; no child view of it is bound. */
public final class ComposerComponentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComposerComponentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComposerComponentBinding bind(@NonNull View rootView)
    {
        return new ComposerComponentBinding(rootView);
    }
}
