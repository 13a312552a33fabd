/*
 * Builds Retrofit services and runs commands' observables with them. Services are cached in a
 * shared map under a key of type name and base URL, and access is guarded by one lock.
 * asyncExecute subscribes a command's source on the io scheduler and delivers on the main thread.
 * An HTTP failure the command accepts for retry resubscribes its retry source through the same
 * path, and every other failure reaches onError as a CommandError. Each subscription, retries
 * included, is added to the caller's SubscriptionHandler.
 */
package com.syrino.android.app.network;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs command sources off the main thread and delivers their results on it.
 */
public final class CommandExecutor
{
    /**
     * Keyed by type name, a space and the base URL, so one base URL can hold a service of each
     * interface.
     */
    private static final Map<String, Object> services = new HashMap<>();

    private CommandExecutor() {}

    /** The app server's service, at the server URL setting. */
    public static CommandService getCommandService()
    {
        // Cached, so every call for the same server URL gets the same instance until that setting
        // changes.
        return service(ServerSettings.serverUrl(), CommandService.class, true);
    }

    /**
     * A service for an outside server at baseUrl; cached keeps one per base URL, otherwise a new
     * one is built.
     */
    public static DynamicCommandService getDynamicCommandService(String baseUrl, boolean cached)
    {
        return service(baseUrl, DynamicCommandService.class, cached);
    }

    /**
     * Synchronized, so two threads can't both miss the cache and build two services for one key.
     */
    private static synchronized <S> S service(String baseUrl, Class<S> type, boolean cached)
    {
        String key = type.getName() + " " + baseUrl;
        // An uncached request skips the lookup and is never stored, so it always builds a fresh
        // service.
        Object service = cached ? services.get(key) : null;
        if (service == null)
        {
            service = new Retrofit.Builder().baseUrl(baseUrl)
                                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                            .addConverterFactory(GsonConverterFactory.create())
                                            .build()
                                            .create(type);
            if (cached) { services.put(key, service); }
        }
        return type.cast(service);
    }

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
        // Work runs on the io scheduler; both callbacks run on the main thread.
        Disposable disposable = source.subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(onSuccess::accept, error -> {
                                          // Only an HttpException is offered for retry, by its
                                          // status code; network and parse failures go straight to
                                          // onError.
                                          if (error instanceof HttpException
                                              && command.shouldRetry(((HttpException) error).code()))
                                          {
                                              // The retry's disposable is kept in
                                              // command.disposable and in the handler. The value
                                              // returned to the first caller remains the first
                                              // subscription's.
                                              command.markRetry();
                                              command.disposable = execute(handler, command, command.getRetrySource(), onSuccess, onError);
                                              return;
                                          }
                                          // Any other throwable is wrapped, so onError always
                                          // receives a CommandError carrying the cause's message.
                                          onError.accept(error instanceof CommandError ? (CommandError) error : new CommandError(error));
                                      });
        handler.addDisposable(disposable);
        return disposable;
    }
}
