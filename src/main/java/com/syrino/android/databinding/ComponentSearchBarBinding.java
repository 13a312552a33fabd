package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a search bar component; no child view of it is bound. */
public final class ComponentSearchBarBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSearchBarBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchBarBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchBarBinding(rootView);
    }
}
