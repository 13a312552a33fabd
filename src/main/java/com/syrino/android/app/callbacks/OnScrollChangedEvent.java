package com.syrino.android.app.callbacks;

import android.view.View;

/**
 * One scroll change of the view's ViewTreeObserver.
 */
public class OnScrollChangedEvent
{
    public final View view;

    public OnScrollChangedEvent(View view)
    {
        this.view = view;
    }
}
