package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a label row of a settings screen; no child view of it is bound. */
public final class ComponentSettingsLabelBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSettingsLabelBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSettingsLabelBinding bind(@NonNull View rootView)
    {
        return new ComponentSettingsLabelBinding(rootView);
    }
}
