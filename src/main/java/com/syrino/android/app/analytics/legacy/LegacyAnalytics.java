package com.syrino.android.app.analytics.legacy;

import timber.log.Timber;

/**
 * The old analytics events; with no analytics service in this build they go to the log.
 */
public final class LegacyAnalytics
{
    private LegacyAnalytics() {}

    public static void sendGAEvent(String category, String action, String label)
    {
        Timber.i("GA event %s / %s / %s", category, action, label);
    }

    public static void sendEvent(String name, String action, String type, String label)
    {
        Timber.i("Event %s / %s / %s / %s", name, action, type, label);
    }
}
