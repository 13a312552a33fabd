package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a bulleted text component; no child view of it is bound. */
public final class ComponentBulletTextBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentBulletTextBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentBulletTextBinding bind(@NonNull View rootView)
    {
        return new ComponentBulletTextBinding(rootView);
    }
}
