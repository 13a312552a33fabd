package com.syrino.android.app.analytics.legacy;

import timber.log.Timber;

/**
 * The old analytics events; with no analytics service in this build they go to the log.
 */
public final class LegacyAnalytics
{
    private LegacyAnalytics() {}

    public static void sendGAScreen(String screenName)
    {
        Timber.i("GA screen %s", screenName);
    }

    public static void sendGAEvent(String category, String action, String label)
    {
        Timber.i("GA event %s / %s / %s", category, action, label);
    }
}
