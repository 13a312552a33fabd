package com.syrino.android.app.callbacks;

import android.view.MotionEvent;

/** Decides whether a container takes a touch gesture away from its children. */
public interface OnInterceptTouchListener
{
    boolean onInterceptTouchEvent(MotionEvent event);
}
