/*
 * Stores the view passed to bind and returns it unchanged from getRoot, which satisfies
 * ViewBinding.
 */
package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a component; no child view of it is bound. */
public final class ComponentNetworkListItemBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentNetworkListItemBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentNetworkListItemBinding bind(@NonNull View rootView)
    {
        // bind performs no cast, so it accepts any kind of View without throwing.
        return new ComponentNetworkListItemBinding(rootView);
    }
}
