package com.syrino.android.app.managers;

/**
 * The app's fixed settings.
 */
public final class AppConfig
{
    private AppConfig() {}

    /** Every how many seconds of playback the progress is sent to the server. */
    public static int getVideoProgressFrequency() { return 10; }

    /** Percent of a video watched from which it counts as completed. */
    public static int getVideoCompletionTriggerPercentage() { return 90; }
}
