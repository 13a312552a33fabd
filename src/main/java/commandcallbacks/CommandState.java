package commandcallbacks;

import com.syrino.android.presenters.utils.SubscriptionHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A command's own subscription handler, used when it is sent without one.
 */
public final class CommandState implements SubscriptionHandler
{
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void addDisposable(Disposable disposable)
    {
        disposables.add(disposable);
    }
}
