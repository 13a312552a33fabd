/*
 * Each event method writes one info log line with its arguments in a fixed order. The two
 * impression methods instead send an id batch through NetworkPresenter, typed card or ad, and log
 * a failure as a warning.
 */
package com.syrino.android.app.analytics.legacy;

import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.network.NetworkPresenter;

import java.util.ArrayList;

import analyticscallbacks.ImpressionSendCallback;
import timber.log.Timber;

/**
 * The old analytics events; with no analytics service in this build they go to the log. Impression
 * batches go to the app's server, and callback hears when it has them.
 */
public final class LegacyAnalytics
{
    /**
     * Only static methods, so it has no instances.
     */
    private LegacyAnalytics() {}

    public static void sendGAScreen(String screenName)
    {
        Timber.i("GA screen %s", screenName);
    }

    public static void sendGAEvent(String category, String action, String label)
    {
        Timber.i("GA event %s / %s / %s", category, action, label);
    }

    public static void sendEvent(String action, String category, String label, String value)
    {
        Timber.i("Event %s / %s / %s / %s", action, category, label, value);
    }

    public static void sendSharedEvent(String action, String category, String label, String value, String method, long networkId)
    {
        Timber.i("Shared %s / %s / %s / %s via %s (network %d)", action, category, label, value, method, networkId);
    }

    public static void sendCardImpressionsEvent(ArrayList<String> ids, ImpressionSendCallback callback)
    {
        // The subscription handler is taken from FragmentNavigator at each call. On success, a
        // callback of kind 0 removes these ids from the tracker's card batch.
        NetworkPresenter.sendImpressions(FragmentNavigator.getSubscriptionHandler(), "card", ids, callback, Timber::w);
    }

    public static void sendAdImpressionsEvent(ArrayList<String> ids, ImpressionSendCallback callback)
    {
        // This follows the card path but is typed ad; with a callback of kind 1, success clears
        // these ids from the ad batch.
        NetworkPresenter.sendImpressions(FragmentNavigator.getSubscriptionHandler(), "ad", ids, callback, Timber::w);
    }
}
