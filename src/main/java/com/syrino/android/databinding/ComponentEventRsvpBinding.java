package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an event RSVP row; no child view of it is bound. */
public final class ComponentEventRsvpBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentEventRsvpBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentEventRsvpBinding bind(@NonNull View rootView)
    {
        return new ComponentEventRsvpBinding(rootView);
    }
}
