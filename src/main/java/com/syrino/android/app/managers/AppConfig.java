package com.syrino.android.app.managers;

import com.google.gson.annotations.SerializedName;

/** The app's remote configuration, as the server last sent it (GET config), and the links the app opens in the browser. */
public final class AppConfig
{
    private AppConfig() {}

    /** How ad impressions are timed: a null section turns impression tracking off. */
    public static class ImpressionData
    {
        /** Millis between two checks of what is on screen. */
        @SerializedName("record_interval") public long recordInterval;
        /** Percent of the screen height at its bottom (hidden) and top (visible) edges where a prompt counts as out of view. */
        @SerializedName("hidden_percentage") public double hiddenPercentage;
        @SerializedName("visible_percentage") public double visiblePercentage;
        /** Millis a prompt must stay in view to count as an impression. */
        @SerializedName("transition_time") public long transitionTime;
    }

    /** The server's answer to GET config. */
    public static class RemoteConfig
    {
        @SerializedName("impression_data") public ImpressionData impressionData;
        @SerializedName("maximum_choice_text_length") public int maximumChoiceTextLength = 140;
    }

    private static volatile ImpressionData impressionData;

    private static volatile int maximumChoiceTextLength = 140;

    public static void apply(RemoteConfig config) { impressionData = config.impressionData; maximumChoiceTextLength = config.maximumChoiceTextLength; }

    /** Whether a session is saved for the network: only the current network's is kept. */
    public static boolean hasSavedNetwork(long networkId) { return AppSession.getToken() != null && com.syrino.android.app.models.spaces.api.Network.isCurrent(networkId); }

    /** The longest a poll choice may be. */
    public static int getMaximumChoiceTextLength() { return maximumChoiceTextLength; }

    public static boolean hasImpressionData() { return impressionData != null; }

    public static ImpressionData getImpressionData() { return impressionData; }

    public static String getSubscriptionAppleManageLink() { return "https://apps.apple.com/account/subscriptions"; }

    public static String getHelpPageLink() { return "https://help.syrino.com/"; }

    public static String getReportProblemLink() { return "https://help.syrino.com/report"; }

    public static final String termsOfUseLink = "https://help.syrino.com/terms";
    public static final String privacyPolicyLink = "https://help.syrino.com/privacy";

    public static String getTermsOfUseLink() { return termsOfUseLink; }

    public static String getPrivacyPolicyLink() { return privacyPolicyLink; }

    /** Every how many seconds of playback the progress is sent to the server. */
    public static int getVideoProgressFrequency() { return 10; }

    /** Percent of a video watched from which it counts as completed. */
    public static int getVideoCompletionTriggerPercentage() { return 90; }

    /** The installation's push channel is dropped: the member is signing in again, so the push token is sent again on its next refresh. */
    public static void unregisterInstallationChannel() { com.syrino.android.contexts.services.RegistrationIntentService.setSkipRegistration(false); }
}
