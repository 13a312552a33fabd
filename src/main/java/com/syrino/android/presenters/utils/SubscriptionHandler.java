package com.syrino.android.presenters.utils;

import io.reactivex.disposables.Disposable;

/**
 * Owner of running Rx subscriptions (a screen, a component, or a command's own state).
 */
public interface SubscriptionHandler
{
    void addDisposable(Disposable disposable);
}
