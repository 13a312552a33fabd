package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a suggested-member step of the welcome checklist; no child view of it is bound. */
public final class ComponentSuggestionChecklistBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSuggestionChecklistBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSuggestionChecklistBinding bind(@NonNull View rootView)
    {
        return new ComponentSuggestionChecklistBinding(rootView);
    }
}
