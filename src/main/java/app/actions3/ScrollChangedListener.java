/*
 * Bridges a view's scroll callbacks into an RxJava stream: each scroll change becomes an
 * OnScrollChangedEvent carrying the view, sent to the observer until the subscription is disposed.
 */
package app.actions3;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syrino.android.app.callbacks.OnScrollChangedEvent;
import com.syrino.android.app.callbacks.OnScrollChangedEventObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Forwards each scroll change of view to the observer until disposed; disposing removes the
 * listener from the view's ViewTreeObserver.
 */
public final class ScrollChangedListener extends MainThreadDisposable implements ViewTreeObserver.OnScrollChangedListener
{
    private final View view;
    private final Observer<? super OnScrollChangedEvent> observer;

    public ScrollChangedListener(OnScrollChangedEventObservable observable, View view, Observer<? super OnScrollChangedEvent> observer)
    {
        this.view = view;
        this.observer = observer;
    }

    @Override
    public void onScrollChanged()
    {
        if (!isDisposed())
        {
            // The isDisposed check drops a scroll that arrives after disposal but before the
            // listener is removed.
            observer.onNext(new OnScrollChangedEvent(view));
        }
    }

    @Override
    protected void onDispose()
    {
        // MainThreadDisposable runs onDispose on the main thread, where the ViewTreeObserver may
        // be touched.
        view.getViewTreeObserver().removeOnScrollChangedListener(this);
    }
}
