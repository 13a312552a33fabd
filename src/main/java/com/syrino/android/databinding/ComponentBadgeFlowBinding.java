package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a badge flow component; no child view of it is bound. */
public final class ComponentBadgeFlowBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentBadgeFlowBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentBadgeFlowBinding bind(@NonNull View rootView)
    {
        return new ComponentBadgeFlowBinding(rootView);
    }
}
