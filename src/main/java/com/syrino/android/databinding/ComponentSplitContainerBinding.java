/*
 * Binds a container whose ConstraintLayout root holds left, center and right FrameLayout children,
 * all found by id through one BindingViews.find call.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** Typed references to the views of component_split_container. */
public final class ComponentSplitContainerBinding implements ViewBinding
{
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final FrameLayout leftComponentContainer;
    @NonNull public final FrameLayout centerComponentContainer;
    @NonNull public final FrameLayout rightComponentContainer;

    /**
     * All three slots take the same FrameLayout cast, so a reordered id list in bind would not
     * throw; it would, for example, put the left container into centerComponentContainer.
     */
    private ComponentSplitContainerBinding(View rootView, View[] views)
    {
        this.rootView = (ConstraintLayout) rootView;
        leftComponentContainer = (FrameLayout) views[0];
        centerComponentContainer = (FrameLayout) views[1];
        rightComponentContainer = (FrameLayout) views[2];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSplitContainerBinding bind(@NonNull View rootView)
    {
        // The ids use snake_case resource names while the fields are camelCase; views reach fields
        // by their position in this list, not by name.
        return new ComponentSplitContainerBinding(rootView, BindingViews.find(rootView, R.id.left_component_container, R.id.center_component_container, R.id.right_component_container));
    }
}
