package com.syrino.android.app.network;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * Runs command sources off the main thread and delivers their results on it.
 */
public final class CommandExecutor
{
    private CommandExecutor() {}

    /**
     * Subscribes the command's source. An HTTP error whose code the command may retry subscribes
     * its retry source instead of reaching onError. Every subscription is added to handler.
     */
    public static <T> Disposable asyncExecute(SubscriptionHandler handler,
                                              Command<T> command,
                                              MNConsumer<? super T> onSuccess,
                                              MNConsumer<? super CommandError> onError)
    {
        return execute(handler, command, command.getSource(), onSuccess, onError);
    }

    private static <T> Disposable execute(SubscriptionHandler handler,
                                          Command<T> command,
                                          Observable<T> source,
                                          MNConsumer<? super T> onSuccess,
                                          MNConsumer<? super CommandError> onError)
    {
        Disposable disposable = source.subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(onSuccess::accept, error -> {
                                          if (error instanceof HttpException
                                              && command.shouldRetry(((HttpException) error).code()))
                                          {
                                              command.markRetry();
                                              command.disposable = execute(handler, command, command.getRetrySource(), onSuccess, onError);
                                              return;
                                          }
                                          onError.accept(error instanceof CommandError ? (CommandError) error : new CommandError(error));
                                      });
        handler.addDisposable(disposable);
        return disposable;
    }
}
