package com.syrino.android.app.callbacks;

import timber.log.Timber;

/**
 * Runs a callback that may be null; what it throws is logged, not passed on.
 */
public final class MNCallback
{
    private MNCallback() {}

    public static <T> void safeInvoke(MNConsumer<? super T> consumer, T value)
    {
        if (consumer == null) { return; }
        try { consumer.acceptThrows(value); }
        catch (Exception e) { Timber.e(e, "Callback failed"); }
    }

    public static void safeInvoke(MNAction action)
    {
        if (action == null) { return; }
        try { action.runThrows(); }
        catch (Exception e) { Timber.e(e, "Callback failed"); }
    }

    public static <A, B> void safeInvoke(MNBiConsumer<? super A, ? super B> consumer, A first, B second)
    {
        if (consumer == null) { return; }
        try { consumer.accept(first, second); }
        catch (Exception e) { Timber.e(e, "Callback failed"); }
    }

    /** The responder's answer, or fallback when it is null or throws. */
    public static Object safeInvoke(MNResponder responder, Object value, Object fallback)
    {
        if (responder == null) { return fallback; }
        try { return responder.respond(value); }
        catch (Exception e) { Timber.e(e, "Callback failed"); return fallback; }
    }
}
