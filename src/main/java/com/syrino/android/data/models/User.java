package com.syrino.android.data.models;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.app.network.NetworkPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in member as the server last sent it (users/me): whether they are a member, which
 * bundles they hold, which wait on approval, and whether a payment is past due; a signed-out user
 * until a session opens.
 */
public class User implements Serializable
{
    private static User current;

    @SerializedName("id") public long id;
    @SerializedName("name") public String name;
    @SerializedName("is_member") public boolean member;
    @SerializedName("acquired_bundle_ids") public List<Long> acquiredBundleIds = new ArrayList<>();
    @SerializedName("pending_bundle_ids") public List<Long> pendingBundleIds = new ArrayList<>();
    @SerializedName("subscription_count") public int subscriptionCount;
    @SerializedName("is_past_due") public boolean isPastDue;
    @SerializedName("network") public Network network;
    @SerializedName("follower_count") public int followerCount;
    @SerializedName("avatar_url") public String avatarUrl;
    /** The kinds of post ("tip", "poll", "event", "article") the member may create. */
    @SerializedName("can_create") public List<String> createTypes = new ArrayList<>();
    /** A cover picked in the cover photo dialog, not yet saved: a canned cover's name, or an uploaded image's uri. */
    public transient String newCannedBackground, newBackground;

    public static boolean hasCurrent() { return current != null; }

    /** The member; an empty one (holding nothing) until the first refresh. */
    public static User current()
    {
        return current != null ? current : new User();
    }

    public static void setCurrent(User user) { current = user; }

    public boolean isMember() { return member; }

    public String getFullName() { return name; }

    /** Whether the member may create every one of types; the same rights hold in every space. */
    public boolean canCreate(Tag tag, String... types) { return createTypes.containsAll(java.util.Arrays.asList(types)); }

    public boolean hasPendingBundle(long bundleId) { return pendingBundleIds.contains(bundleId); }

    public boolean hasAcquiredBundle(long bundleId) { return acquiredBundleIds.contains(bundleId); }

    public boolean hasPurchasesOrSubscriptions() { return !acquiredBundleIds.isEmpty() || subscriptionCount > 0; }

    public boolean shouldShowPastDueReminderPopup() { return isPastDue; }

    /** Fetches the member again; the fresh copy becomes current, with its network. */
    public void refresh(MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        NetworkPresenter.getCurrentUser(FragmentNavigator.getSubscriptionHandler(), user -> {
            current = user;
            Network.setCurrent(user.network);
            com.syrino.android.app.events.Event.post(new com.syrino.android.features.user.api.UserUpdatedEvent());
            onSuccess.run();
        }, onError);
    }
}
