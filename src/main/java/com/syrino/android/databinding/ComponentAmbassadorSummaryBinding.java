package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an invite ambassador summary; no child view of it is bound. */
public final class ComponentAmbassadorSummaryBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentAmbassadorSummaryBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentAmbassadorSummaryBinding bind(@NonNull View rootView)
    {
        return new ComponentAmbassadorSummaryBinding(rootView);
    }
}
