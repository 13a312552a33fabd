package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a shadow component; no child view of it is bound. */
public final class ComponentShadowBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentShadowBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentShadowBinding bind(@NonNull View rootView)
    {
        return new ComponentShadowBinding(rootView);
    }
}
