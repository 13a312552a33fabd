package com.syrino.android.app.callbacks;

/**
 * A screen that decides what happens on back: it runs onContinueBack when it may close.
 */
public interface OnFragmentBackListener
{
    void onBack(MNAction onContinueBack);
}
