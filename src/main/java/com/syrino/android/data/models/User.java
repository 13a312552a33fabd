package com.syrino.android.data.models;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.app.models.spaces.api.SolmeBex;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.app.network.NetworkPresenter;

import com.syrino.android.data.json.space.SegmentData;
import com.syrino.android.presenters.utils.HackUtil;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    @SerializedName("has_active_apple_subscription") public boolean hasActiveAppleSubscription;
    @SerializedName("network") public Network network;
    @SerializedName("follower_count") public int followerCount;
    /** The kinds of post ("tip", "poll", "event", "article") the member may create. */
    @SerializedName("can_create") public List<String> createTypes = new ArrayList<>();
    /** A cover picked in the cover photo dialog, not yet saved: a canned cover's name, or an uploaded image's uri. */
    public transient String newCannedBackground, newBackground;
    /** An avatar picked in the avatar editor, not yet saved: the image's uri. */
    public transient String newAvatar;
    @SerializedName("first_name") String firstName;
    @SerializedName("last_name") String lastName;
    @SerializedName("mini_bio") String miniBio;
    @SerializedName("introduction") String introductionText;
    @SerializedName("location") String location;
    @SerializedName("is_location_guessed") boolean locationGuessed;
    @SerializedName("segment_title") String segmentTitle;
    @SerializedName("avatar_url") public String avatarUrl;
    @SerializedName("background_image_url") public String backgroundImageUrl;
    @SerializedName("personal_links") public List<String> personalLinks = new ArrayList<>();
    @SerializedName("following_ids") public List<Long> followingIds = new ArrayList<>();
    @SerializedName("can_invite") public boolean canInvite;
    /** Set when the member reached a new ambassador level, until the referred member who joined is shown. */
    @SerializedName("ambassador_new_level_reached") public boolean ambassadorNewLevelReached;

    /** Spaces the member turned notifications off for. */
    @SerializedName("notification_disabled_space_ids") public List<Long> notificationDisabledSpaceIds = new ArrayList<>();

    public void addNotificationDisabledSpace(long spaceId) { if (!notificationDisabledSpaceIds.contains(spaceId)) notificationDisabledSpaceIds.add(spaceId); }

    public void removeNotificationDisabledSpace(long spaceId) { notificationDisabledSpaceIds.remove(Long.valueOf(spaceId)); }

    public void clearAmbassadorNewLevelReached() { ambassadorNewLevelReached = false; }
    @SerializedName("is_past_due_apple") public boolean isPastDueSubscriptionApple;
    /** A payment waits for the member to authorize it (with their bank). */
    @SerializedName("needs_payment_authorization") boolean needsPaymentAuthorization;

    public boolean isPastDueSubscriptionApple() { return isPastDueSubscriptionApple; }

    public boolean needsPaymentAuthorization() { return needsPaymentAuthorization; }
    @SerializedName("is_private_chat_enabled") public boolean isPrivateChatEnabled;
    /** Edits not yet saved, by the server's field name (none is 0 or "", as null is not sent); they show over the fields and outlive a refresh. */
    private transient Map<String, Object> changes = new HashMap<>();

    private <T> T edited(String field, T value) { return changes.containsKey(field) ? HackUtil.magicCast(changes.get(field)) : value; }

    public String getFirstName() { return edited("first_name", firstName); }
    public void setFirstName(String value) { changes.put("first_name", value); }
    public String getLastName() { return edited("last_name", lastName); }
    public void setLastName(String value) { changes.put("last_name", value); }
    public String getFullName() { String full = StringUtils.joinWith(" ", getFirstName(), getLastName()).trim(); return full.isEmpty() && name != null ? name : full; }
    public String getMiniBio() { return edited("mini_bio", miniBio); }
    public void setMiniBio(String value) { changes.put("mini_bio", value); }
    public String getIntroductionText() { return edited("introduction", introductionText); }
    public void setIntroductionText(String value) { changes.put("introduction", value); }
    public String getLocation() { return edited("location", location); }
    /** A location the member picked, so no longer guessed. */
    public void setLocation(String value) { changes.put("location", value); changes.put("is_location_guessed", false); }
    public boolean hasLocation() { return StringUtils.isNotBlank(getLocation()); }
    public void clearLocation() { setLocation(""); }
    public boolean getHasGuessedLocation() { return edited("is_location_guessed", locationGuessed); }
    public String getSegmentTitle() { return edited("segment_title", segmentTitle); }
    public boolean hasSegment() { return StringUtils.isNotBlank(getSegmentTitle()); }
    public void setCannedSegment(SegmentData segment) { changes.put("segment_id", segment.id); changes.put("segment_title", segment.title); }
    public void setCustomSegment(String title) { changes.put("segment_id", 0L); changes.put("segment_title", title); }
    public boolean hasNewAvatar() { return newAvatar != null; }
    public boolean hasNewBackground() { return newBackground != null; }
    public boolean hasNewCannedBackground() { return newCannedBackground != null; }
    /** Drops the edits not yet saved, picked images included. */
    public void clearChanges() { changes.clear(); newAvatar = null; newBackground = null; newCannedBackground = null; }
    public boolean isDirty() { return !changes.isEmpty() || hasNewAvatar() || hasNewBackground() || hasNewCannedBackground(); }
    public boolean canNetworkInvite() { return canInvite; }
    public boolean hasFollowedMember(long memberId) { return followingIds.contains(memberId); }
    public Person toPerson() { return new Person(id, getFirstName(), false, false, getLastName()); }

    /** Fetches the member again (as the two-callback form) and hands the fresh copy on; unsaved edits and picked images stay. */
    public void refresh(SubscriptionHandler handler, MNConsumer<User> onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> edits = changes;
        NetworkPresenter.getCurrentUser(handler, user -> {
            user.changes = edits;
            user.newAvatar = newAvatar; user.newBackground = newBackground; user.newCannedBackground = newCannedBackground;
            current = user;
            Network.setCurrent(user.network);
            onSuccess.accept(user);
        }, onError);
    }

    /** Saves the edits and picked images; the saved member becomes current. */
    public void commitChanges(SubscriptionHandler handler, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> update = new HashMap<>(changes);
        if (hasNewAvatar()) { update.put("avatar_url", newAvatar); }
        if (hasNewBackground() || hasNewCannedBackground()) { update.put("background_image_url", hasNewBackground() ? newBackground : newCannedBackground); }
        NetworkPresenter.updateCurrentUser(handler, update, user -> {
            current = user;
            Network.setCurrent(user.network);
            onSuccess.run();
        }, onError);
    }

    public static boolean hasCurrent() { return current != null; }

    /** The member; an empty one (holding nothing) until the first refresh. */
    public static User current()
    {
        return current != null ? current : new User();
    }

    public static void setCurrent(User user) { current = user; }

    public boolean isMember() { return member; }

    /** Whether the member may create any one of types in tag's space, as last fetched; else the member-wide rights answer. */
    public boolean canCreate(Tag tag, String... types)
    {
        com.syrino.android.app.models.spaces.api.OwnableSpace space = tag == null ? null : com.syrino.android.app.models.spaces.api.OwnableSpace.get(tag.id);
        return space != null ? java.util.Arrays.stream(types).anyMatch(space::canCreate) : java.util.Arrays.stream(types).anyMatch(createTypes::contains);
    }

    @SerializedName("is_host_or_moderator") boolean hostOrModerator;
    /** The flex spaces the member hosts or moderates. */
    @SerializedName("moderated_solme_bex_ids") List<Long> moderatedSolmeBexIds = new ArrayList<>();

    public boolean isHostOrModerator() { return hostOrModerator; }

    public boolean isSolmeBexHostOrModerator(long solmeBexId) { return moderatedSolmeBexIds.contains(solmeBexId); }

    /** Whether the member has joined the flex space. */
    public boolean isSolmeBexMember(long solmeBexId) { return SolmeBex.get(solmeBexId).isJoined(); }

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
            com.syrino.android.extensions.EventBus.post(new com.syrino.android.features.user.api.UserUpdatedEvent());
            onSuccess.run();
        }, onError);
    }
}
