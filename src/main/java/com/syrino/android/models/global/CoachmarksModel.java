/*
 * Keeps one flag per tip and network in the "coachmarks" preferences, under the tip's key and the
 * network id joined by a colon. shouldShowCoachmark is true until markCoachmarkShown stores true
 * for the same pair.
 */
package com.syrino.android.models.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrino.android.contexts.MBApplication;

/**
 * Which one-time tips have been shown, per network.
 */
public final class CoachmarksModel
{
    private CoachmarksModel() {}

    public static boolean shouldShowCoachmark(String key, long networkId)
    {
        // A missing entry reads as false, so a tip that was never marked shows. Example: key
        // "intro" on network 5 reads "intro:5".
        return !preferences().getBoolean(key + ":" + networkId, false);
    }

    /** For the current network. */
    public static boolean shouldShowCoachmark(String key)
    {
        // Takes Network.current() at each call, so the answer follows a switch of network.
        return shouldShowCoachmark(key, com.syrino.android.app.models.spaces.api.Network.current().id);
    }

    public static void markCoachmarkShown(String key, long networkId)
    {
        // apply writes to disk in the background, but a read right after it already sees true.
        preferences().edit().putBoolean(key + ":" + networkId, true).apply();
    }

    private static SharedPreferences preferences()
    {
        return MBApplication.context.getSharedPreferences("coachmarks", Context.MODE_PRIVATE);
    }
}
