package com.syrino.android.app.models.spaces.api;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * The network (community) the app belongs to, as loaded at boot and sent again with the member
 * (User.refresh).
 */
public class Network extends OwnableSpace
{
    private static Network current = new Network();

    @SerializedName("name") public String name;
    @SerializedName("paid_membership") public boolean paidMembership;
    @SerializedName("theme") public Theme theme = new Theme();
    @SerializedName("can_purchase_digital_plans") public boolean canPurchaseDigitalPlans;
    @SerializedName("is_subscribed_with_payment_error") public boolean isSubscribedWithPaymentError;
    @SerializedName("is_paid_with_payment_error") public boolean isPaidWithPaymentError;
    @SerializedName("external_terms_url") public String externalTermsUrl;
    @SerializedName("link") public String link;
    @SerializedName("feature_flags") public java.util.List<String> featureFlags = new java.util.ArrayList<>();

    public static Network current() { return current; }

    public static void setCurrent(Network network) { current = network == null ? new Network() : network; }

    /** The network being entered; with fallback, the current one while none is. */
    public static Network intermediate(boolean fallbackToCurrent) { return fallbackToCurrent ? current : null; }

    /** The network's web address ("" while unknown). */
    public String getNetworkLink() { return link == null ? "" : link; }

    public boolean isFeatureFlagEnabled(com.syrino.android.app.models.spaces.FeatureFlag flag) { return featureFlags.contains(flag.getKey()); }

    public boolean canPurchaseDigitalPlans() { return canPurchaseDigitalPlans; }

    /** The network's brand colors, as #RRGGBB strings. */
    public static class Theme
    {
        @SerializedName("primary_color") public String primaryColor = "#5B4CF0";
        @SerializedName("text_color") public String textColor = "#1A1A1A";

        public int getPrimary() { return Color.parseColor(primaryColor); }

        public int getText() { return Color.parseColor(textColor); }
    }
}
