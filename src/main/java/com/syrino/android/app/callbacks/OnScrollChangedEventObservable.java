/*
 * Turns a view's ViewTreeObserver scroll callbacks into an RxJava Observable, registering one
 * ScrollChangedListener per subscriber.
 */
package com.syrino.android.app.callbacks;

import android.annotation.SuppressLint;
import android.view.View;

import com.jakewharton.rxbinding3.internal.Preconditions;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import app.actions3.ScrollChangedListener;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class OnScrollChangedEventObservable extends Observable<OnScrollChangedEvent>
{
    public final View view;
    public final SubscriptionHandler subscriptionHandler;

    public OnScrollChangedEventObservable(View view, SubscriptionHandler subscriptionHandler)
    {
        this.view = view;
        this.subscriptionHandler = subscriptionHandler;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void subscribeActual(Observer<? super OnScrollChangedEvent> observer)
    {
        // RxBinding's check reports an error to the observer when called off the main thread, so
        // subscription stops here.
        if (!Preconditions.checkMainThread(observer))
        {
            return;
        }
        ScrollChangedListener listener = new ScrollChangedListener(this, view, observer);
        // onSubscribe comes before registration so the observer holds its disposable before any
        // scroll event can arrive.
        observer.onSubscribe(listener);
        view.getViewTreeObserver().addOnScrollChangedListener(listener);
    }
}
