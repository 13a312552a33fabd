package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a switch card of a settings screen; no child view of it is bound. */
public final class ComponentSettingsSwitchCardBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSettingsSwitchCardBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSettingsSwitchCardBinding bind(@NonNull View rootView)
    {
        return new ComponentSettingsSwitchCardBinding(rootView);
    }
}
