package com.syrino.android.app.models.spaces.api;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.models.strings.MNString;

/**
 * The network (community) the app belongs to, as loaded at boot and sent again with the member
 * (User.refresh).
 */
public class Network extends OwnableSpace
{
    private static Network current = new Network();

    @SerializedName("paid_membership") public boolean paidMembership;
    @SerializedName("theme") public Theme theme = new Theme();
    @SerializedName("can_purchase_digital_plans") public boolean canPurchaseDigitalPlans;
    @SerializedName("is_subscribed_with_payment_error") public boolean isSubscribedWithPaymentError;
    @SerializedName("is_paid_with_payment_error") public boolean isPaidWithPaymentError;
    @SerializedName("external_terms_url") public String externalTermsUrl;
    @SerializedName("link") public String link;
    /** The names of the flags turned on, lower case. */
    @SerializedName("feature_flags") public java.util.List<String> featureFlags = new java.util.ArrayList<>();

    public static Network current() { return current; }

    public static boolean isCurrent(long id) { return current.id == id; }

    public static void setCurrent(Network network) { current = network == null ? new Network() : network; }

    /** The network being entered; with fallback, the current one while none is. */
    public static Network intermediate(boolean fallbackToCurrent) { return fallbackToCurrent ? current : null; }

    @SerializedName("is_sso") public boolean isSSO;
    @SerializedName("is_sso_avatar_locked") public boolean isSSOAvatarLocked;
    @SerializedName("is_sso_mini_bio_locked") public boolean isSSOMiniBioLocked;
    @SerializedName("segment_silo_name") String segmentSiloName;
    @SerializedName("is_top_members_feature_enabled") public boolean isTopMembersFeatureEnabled;
    @SerializedName("can_current_user_go_live") public boolean canCurrentUserGoLive;
    @SerializedName("can_invite") boolean canInvite;
    @SerializedName("member_list_feature") public MemberListFeature memberListFeature = new MemberListFeature();

    /** The member's welcome checklist in this network, once read. */
    public transient com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment.WelcomeChecklist welcomeChecklist =
        new com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment.WelcomeChecklist();

    public boolean canInvite() { return canInvite; }

    /** The members list as the network names it. */
    public static class MemberListFeature implements java.io.Serializable
    {
        @SerializedName("name") String name = "Members";

        public MNString getName() { return MNString.fromString(name); }
    }

    public MNString getSegmentSiloName() { return MNString.fromString(segmentSiloName); }

    /** What the network calls a space of spaceType: segments by their silo name, others by the type. */
    public String getSiloName(String spaceType) { return "segment".equals(spaceType) && segmentSiloName != null ? segmentSiloName : spaceType; }

    /** The network's web address ("" while unknown). */
    public String getNetworkLink() { return link == null ? "" : link; }

    public boolean canPurchaseDigitalPlans() { return canPurchaseDigitalPlans; }

    /** Whether the server turned the feature on for this network (by the flag's name in lower case). */
    public boolean isFeatureFlagEnabled(Enum<?> flag) { return featureFlags.contains(flag.name().toLowerCase(java.util.Locale.ROOT)); }

    /** The network's brand colors, as #RRGGBB strings. */
    public static class Theme implements java.io.Serializable
    {
        @SerializedName("primary_color") public String primaryColor = "#5B4CF0";
        @SerializedName("text_color") public String textColor = "#1A1A1A";

        public int getPrimary() { return Color.parseColor(primaryColor); }

        public int getText() { return Color.parseColor(textColor); }

        public com.syrino.android.app.models.colors.MNColor getButtonColor() { return com.syrino.android.app.models.colors.MNColor.fromArgb(getPrimary()); }
    }
}
