package com.syrino.android.app.network;

import commandcallbacks.ResultCallback;
import commandcallbacks.CommandState;

import androidx.annotation.Nullable;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.data.constants.ServerErrorPolicy;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Wraps an Rx source with its callbacks and keeps them so the command can be resent, or retried
 * for one chosen response code.
 */
public class Command<T>
{
    public final CommandState commandState = new CommandState();
    public final ServerErrorPolicy errorPolicy;

    /**
     * Weak so a pending command does not keep the handler alive; resend refuses once it is
     * collected.
     */
    public WeakReference<SubscriptionHandler> handlerRef;
    public Observable<T> source;
    public Observable<T> retrySource;
    public ResultCallback onSuccessCallback;
    public ResultCallback onErrorCallback;
    public Disposable disposable;
    public boolean active;
    /**
     * With these defaults shouldRetry can be true only once per command unless setRetryLimit
     * raises the limit.
     */
    public int retryLimit = 1;
    public int retryCount = 0;
    public Integer retryCode = null;

    public Command()
    {
        errorPolicy = ServerErrorPolicy.DEFAULT;
    }

    public Command(ServerErrorPolicy errorPolicy)
    {
        this.errorPolicy = errorPolicy;
    }

    /**
     * Will cancel an in-flight Rx Observable execution from this command if it is still active.
     */
    public void cancel()
    {
        if (disposable != null) { disposable.dispose(); }
    }

    public boolean resend()
    {
        // Before send, handlerRef is null, so resend returns false and runs nothing.
        if (handlerRef == null || handlerRef.get() == null)
        {
            Timber.e("Subscription Handler has expired when trying to resend command.");
            return false;
        }

        if (source == null)
        {
            Timber.e("Source Observable has expired when trying to resend command.");
            return false;
        }

        // The weak reference can be cleared between the check above and this read, so commandState
        // is the fallback.
        SubscriptionHandler handler = handlerRef.get() == null ? this.commandState : handlerRef.get();
        disposable = CommandExecutor.asyncExecute(handler,
                                                  this,
                                                  this.onSuccessCallback,
                                                  this.onErrorCallback);
        return true;
    }

    /**
     * Will execute the command source and handle success/error callbacks.
     *
     * @param subscriptionHandler A nullable handler representing where this command will be
     *                            executed.  To avoid memory leaks, we pass a weak reference to the
     *                            handler when tracking it.
     * @param source              The Observable source that Rx will attempt to execute.
     * @param onSuccess           The Consumer callback that will handle a successful result thrown
     *                            from our Rx stream.
     * @param onError             The Consumer callback that will handle an error result thrown from
     *                            our Rx stream.
     */
    public void send(@Nullable
                     final SubscriptionHandler subscriptionHandler,
                     final io.reactivex.Observable<T> source,
                     final MNConsumer<? super T> onSuccess,
                     final MNConsumer<? super CommandError> onError)
    {
        // Set on every send and never cleared in this class.
        active = true;

        ResultCallback onSuccessCallback = new ResultCallback(this, onSuccess, 0);
        ResultCallback onErrorCallback = new ResultCallback(this, onError, 1);
        this.handlerRef = new WeakReference<>(subscriptionHandler);
        this.source = source;
        this.onSuccessCallback = onSuccessCallback;
        this.onErrorCallback = onErrorCallback;
        // A null handler falls back to this command's own commandState.
        SubscriptionHandler handler = subscriptionHandler == null ? this.commandState : subscriptionHandler;
        disposable = CommandExecutor.asyncExecute(handler,
                                                  this,
                                                  onSuccessCallback,
                                                  onErrorCallback);
    }

    public ServerErrorPolicy getErrorPolicy() {
        return errorPolicy;
    }

    /**
     * Will execute the command source and handle success/error callbacks, keeping a retry source
     * for the given response code.
     *
     * @param subscriptionHandler A nullable handler representing where this command will be
     *                            executed.  To avoid memory leaks, we pass a weak reference to the
     *                            handler when tracking it.
     * @param source              The Observable source that Rx will attempt to execute.
     * @param onSuccess           The Consumer callback that will handle a successful result thrown
     *                            from our Rx stream.
     * @param onError             The Consumer callback that will handle an error result thrown from
     *                            our Rx stream.
     * @param retrySource         The Observable source used when retrying.
     * @param retryCode           The response code that allows a retry.
     */
    public void sendWithRetry(@Nullable final SubscriptionHandler subscriptionHandler,
                              final io.reactivex.Observable<T> source,
                              final MNConsumer<? super T> onSuccess,
                              final MNConsumer<? super CommandError> onError,
                              final io.reactivex.Observable<T> retrySource,
                              final int retryCode)
    {
        // The retry fields are set before send so they are already in place when asyncExecute
        // starts.
        this.retrySource = retrySource;
        this.retryCode = retryCode;
        send(subscriptionHandler, source, onSuccess, onError);
    }

    public MNConsumer<? super T> getOnSuccess() {
        // Returns the wrapping ResultCallback built in send, not the consumer passed in; null
        // before send.
        return this.onSuccessCallback;
    }

    public Observable<T> getRetrySource() {
        return retrySource;
    }

    public Observable<T> getSource() {
        return source;
    }

    public boolean isActive() {
        return active;
    }

    public void markRetry() {
        this.retryCount ++;
    }

    public boolean shouldRetry(int responseCode)
    {
        // retryCode null means never retry. Example with limit 1: the matching code gives true at
        // retryCount 0, then after markRetry the count is 1 and it gives false.
        return retryCode != null && retryCode == responseCode && retryCount < retryLimit;
    }

    public void setRetryLimit(int retryLimit)
    {
        this.retryLimit = retryLimit;
    }
}
