/*
 * Presents a view handed to bind as the root of a ViewBinding, with nothing beneath it bound.
 */
package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a component; no child view of it is bound. */
public final class ComponentInternalOnboardingHeaderBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentInternalOnboardingHeaderBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentInternalOnboardingHeaderBinding bind(@NonNull View rootView)
    {
        // bind only wraps its argument, so it cannot throw for a missing or mistyped child.
        return new ComponentInternalOnboardingHeaderBinding(rootView);
    }
}
