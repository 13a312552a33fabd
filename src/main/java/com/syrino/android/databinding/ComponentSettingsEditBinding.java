package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an edit row of a settings screen; no child view of it is bound. */
public final class ComponentSettingsEditBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSettingsEditBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSettingsEditBinding bind(@NonNull View rootView)
    {
        return new ComponentSettingsEditBinding(rootView);
    }
}
