package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a switch row of a settings screen; no child view of it is bound. */
public final class ComponentSettingsSwitchBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSettingsSwitchBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSettingsSwitchBinding bind(@NonNull View rootView)
    {
        return new ComponentSettingsSwitchBinding(rootView);
    }
}
