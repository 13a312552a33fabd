package com.syrino.android.app.callbacks;

/** A callback that produces an answer when asked, e.g. whether a back press was handled. */
public interface MNResult
{
    Object getResult();
}
