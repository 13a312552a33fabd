package com.syrino.android.app.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.data.json.AnnouncementData;
import com.syrino.android.data.json.finance.BundleData;
import com.syrino.android.data.json.finance.CustomerData;
import com.syrino.android.data.json.finance.PurchasedBundleData;
import com.syrino.android.data.json.finance.PurchasedBundleTinyData;
import com.syrino.android.data.json.finance.SubscriptionData;
import com.syrino.android.data.json.SpaceRequestData;
import com.syrino.android.data.json.finance.TaxData;
import com.syrino.android.data.models.User;
import com.syrino.android.features.content.shared.data.Comment;
import com.syrino.android.data.models.VideoSource;
import com.syrino.android.data.json.BadgeData;
import com.syrino.android.data.json.KalturaGrantData;
import com.syrino.android.data.json.KalturaStoreUploadData;
import com.syrino.android.data.json.KalturaUploadData;
import com.syrino.android.data.json.EventInstanceData;
import com.syrino.android.data.json.ListData;
import com.syrino.android.data.json.space.SegmentData;
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions;
import com.syrino.android.data.json.MemberData;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.features.indicators.api.Indicators;
import com.syrino.android.features.search.models.SearchResultData;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import java.util.Arrays;
import java.util.HashMap;
import com.syrino.android.data.json.body.ChatMessageBody;
import java.util.List;
import com.syrino.android.app.managers.AppConfig;
import com.syrino.android.features.feed.models.AdvertisementCard;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * The app's server calls: each sends one command through the app server's service and hands the
 * result to the given callbacks on the main thread.
 */
public final class NetworkPresenter
{
    private NetworkPresenter() {}

    public static void followUser(SubscriptionHandler handler, long memberId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().followUser(memberId), onSuccess, onError);
    }

    public static void unFollowUser(SubscriptionHandler handler, long memberId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().unFollowUser(memberId), onSuccess, onError);
    }

    /** A page of limit event instances of a member, after the instance with index after (null: from the first). */
    public static void getMemberEventInstances(SubscriptionHandler handler, long networkId, long memberId, String after, int limit,
                                               MNConsumer<? super ListData<EventInstanceData>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<ListData<EventInstanceData>>().send(handler, service().getMemberEventInstances(memberId, networkId, after, limit), onSuccess, onError);
    }

    public static void blacklistMember(SubscriptionHandler handler, long memberId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().blacklistMember(memberId), onSuccess, onError);
    }

    public static void unBlacklistMember(SubscriptionHandler handler, long memberId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().unBlacklistMember(memberId), onSuccess, onError);
    }

    /** Reports a member for reason; contentId and contentType name what was reported, if anything. */
    public static void reportMember(SubscriptionHandler handler, long memberId, String reason, Long contentId, String contentType,
                                    MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> report = new HashMap<>();
        report.put("reason", reason);
        report.put("content_id", contentId);
        report.put("content_type", contentType);
        send(handler, service().reportMember(memberId, report), onSuccess, onError);
    }

    /** Hides a post from the member's feeds, for the given blacklist type. */
    public static void blacklistPost(SubscriptionHandler handler, long postId, String type, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> blacklist = new HashMap<>();
        blacklist.put("type", type);
        send(handler, service().blacklistPost(postId, blacklist), onSuccess, onError);
    }

    public static void getConversations(SubscriptionHandler handler, MNConsumer<? super JsonArray> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<JsonArray>().send(handler, service().getConversations(), onSuccess, onError);
    }

    public static void getConversation(SubscriptionHandler handler, long conversationId, MNConsumer<? super JsonObject> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<JsonObject>().send(handler, service().getConversation(conversationId), onSuccess, onError);
    }

    /** Sends a message to an existing conversation (a thread's with its root message, messageId); the sent message comes back. */
    public static void sendMessage(SubscriptionHandler handler, long conversationId, ChatMessageBody body, long messageId, MNConsumer<? super JsonObject> onSuccess, MNConsumer onError)
    {
        new Command<JsonObject>().send(handler, service().sendMessage(conversationId, body, messageId), onSuccess, onError);
    }

    /** Starts a conversation with body's members by its first message; the new conversation comes back. */
    public static void sendFirstPairMessage(SubscriptionHandler handler, ChatMessageBody body, MNConsumer<? super JsonObject> onSuccess, MNConsumer onError)
    {
        new Command<JsonObject>().send(handler, service().createConversation(body), onSuccess, onError);
    }

    /** The conversation with exactly these members (and invited emails), or an empty object when there is none. */
    public static void getMemberConversation(SubscriptionHandler handler, List<Long> memberIds, String[] emails, MNConsumer<? super JsonObject> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<JsonObject>().send(handler, service().getMemberConversation(memberIds, Arrays.asList(emails)), onSuccess, onError);
    }

    public static void getMembers(SubscriptionHandler handler, MNConsumer<? super List<MemberData>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<List<MemberData>>().send(handler, service().getMembers(), onSuccess, onError);
    }

    public static void getMembers(SubscriptionHandler handler, int type, long spaceId, Long segmentId, MNConsumer<? super List<MemberData>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<List<MemberData>>().send(handler, service().getMembers(type, spaceId, segmentId), onSuccess, onError);
    }

    public static void getCurrentUser(SubscriptionHandler handler, MNConsumer<? super User> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<User>().send(handler, service().getCurrentUser(), onSuccess, onError);
    }

    /** Saves the member's changed fields; the saved member comes back. */
    public static void updateCurrentUser(SubscriptionHandler handler, java.util.Map<String, Object> changes, MNConsumer<? super User> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<User>().send(handler, service().updateCurrentUser(changes), onSuccess, onError);
    }

    /** Deactivates the signed-in member's account (they leave the network). */
    public static void deactivateAccount(SubscriptionHandler handler, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().deactivateAccount(), onSuccess, onError);
    }

    /** Deletes the signed-in member's account for good. */
    public static void deleteAccount(SubscriptionHandler handler, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().deleteAccount(), onSuccess, onError);
    }

    /** The addresses of the crypto wallets the signed-in member connected. */
    public static void getWallets(SubscriptionHandler handler, MNConsumer<? super List<String>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().getWallets(), onSuccess, onError);
    }

    /** A page of perPage segments whose title holds query. */
    public static void getSegments(SubscriptionHandler handler, int page, int perPage, String query, MNConsumer<? super ListData<SegmentData>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<ListData<SegmentData>>().send(handler, service().getSegments(page, perPage, query), onSuccess, onError);
    }

    public static void getAboutMeQuestions(SubscriptionHandler handler, MNConsumer<? super AboutMeQuestions> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<AboutMeQuestions>().send(handler, service().getAboutMeQuestions(), onSuccess, onError);
    }

    /** The members associated with a member: 1 those they follow, 2 their followers. */
    public static void getAssociatedMembers(SubscriptionHandler handler, long memberId, int association, MNConsumer<? super ListData<MemberData>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<ListData<MemberData>>().send(handler, service().getAssociatedMembers(memberId, association), onSuccess, onError);
    }

    public static void getMember(SubscriptionHandler handler, long memberId, MNConsumer<? super MemberData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<MemberData>().send(handler, service().getMember(memberId), onSuccess, onError);
    }

    public static void getBundle(SubscriptionHandler handler, long bundleId, MNConsumer<? super BundleData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<BundleData>().send(handler, service().getBundle(bundleId), onSuccess, onError);
    }

    /** Tax for a plan at a billing address; taxId may be null. */
    public static void getTaxInfo(SubscriptionHandler handler, long bundleId, long planId, String addressZip, String addressCountryCode,
                                  String taxId, MNConsumer<? super TaxData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<TaxData>().send(handler, service().getTaxInfo(bundleId, planId, addressZip, addressCountryCode, taxId), onSuccess, onError);
    }

    /** Buys a bundle's plan; bundleToken, couponCode and walletAddress may be null. */
    public static void buyBundle(SubscriptionHandler handler, long bundleId, long planId, String bundleToken, String couponCode,
                                 String walletAddress, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("plan_id", planId);
        purchase.put("bundle_token", bundleToken);
        purchase.put("coupon_code", couponCode);
        purchase.put("wallet_address", walletAddress);
        send(handler, service().buyBundle(bundleId, purchase), onSuccess, onError);
    }

    public static void getPurchasedBundle(SubscriptionHandler handler, long bundleId, MNConsumer<? super PurchasedBundleData> onSuccess,
                                          MNConsumer<? super CommandError> onError)
    {
        new Command<PurchasedBundleData>().send(handler, service().getPurchasedBundle(bundleId), onSuccess, onError);
    }

    /** A page of the member's purchases that filter picks (see SettingsPurchasesListFragment), after a bundle id (0: from the start). */
    public static void getPurchasedBundles(SubscriptionHandler handler, String filter, long after, MNConsumer<? super ListData<PurchasedBundleTinyData>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().getPurchasedBundles(filter, after), onSuccess, onError);
    }

    public static void getSubscriptions(SubscriptionHandler handler, long after, MNConsumer<? super ListData<SubscriptionData>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().getSubscriptions(after), onSuccess, onError);
    }

    /** Cancels a subscription at the end of its period. */
    public static void cancelBundle(SubscriptionHandler handler, long bundleId, MNConsumer<? super PurchasedBundleData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().toggleBundle(bundleId, "cancel"), onSuccess, onError);
    }

    /** Takes back a subscription's cancelling, so it renews at the end of its period. */
    public static void resubscribeBundle(SubscriptionHandler handler, long bundleId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().toggleBundle(bundleId, "resubscribe"), onSuccess, onError);
    }

    public static void requestSpaceInvite(SubscriptionHandler handler, long spaceId, MNConsumer<? super SpaceRequestData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().requestSpaceInvite(spaceId), onSuccess, onError);
    }

    /** Makes the signed-in member a member of the space. */
    public static void joinSpace(SubscriptionHandler handler, long spaceId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().joinSpace(spaceId), onSuccess, onError);
    }

    public static void updateSpaceNotifications(SubscriptionHandler handler, long spaceId, boolean enabled, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().updateSpaceNotifications(spaceId, enabled), onSuccess, onError);
    }

    public static void getCustomerData(SubscriptionHandler handler, MNConsumer<? super CustomerData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<CustomerData>().send(handler, service().getCustomerData(), onSuccess, onError);
    }

    /** The badges a member holds for one custom field. */
    public static void getMemberBadges(SubscriptionHandler handler, long memberId, long customFieldId,
                                       MNConsumer<? super BadgeData.Holdings> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<BadgeData.Holdings>().send(handler, service().getMemberBadges(memberId, customFieldId), onSuccess, onError::accept);
    }

    public static void fetchNetwork(SubscriptionHandler handler, MNConsumer<? super Network> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchNetwork(), onSuccess, onError);
    }

    /** Opens a session on the app's server for a social account's token; the answer holds the session token and user. */
    public static void signInWithSocial(SubscriptionHandler handler, String provider, String token,
                                        MNConsumer<? super JsonObject> onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> account = new HashMap<>();
        account.put("provider", provider);
        account.put("token", token);
        fetch(handler, service().signInWithSocial(account), onSuccess, onError);
    }

    public static void fetchMe(SubscriptionHandler handler, String session, MNConsumer<? super User> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchMe("Bearer " + session), onSuccess, onError);
    }

    /** Asks the server whether the session's membership is paid up; the answer's "valid" says so. */
    public static void validateMembership(SubscriptionHandler handler, String session, MNConsumer<? super JsonObject> onSuccess,
                                          MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().validateMembership("Bearer " + session), onSuccess, onError);
    }

    public static void fetchIndicators(SubscriptionHandler handler, String session, MNConsumer<? super List<Indicators>> onSuccess,
                                       MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchIndicators("Bearer " + session), onSuccess, onError);
    }

    /** Searches the network (only space spaceId, when not null) for query, results in sort's order ("relevance", "newest" or "oldest"). */
    public static void search(SubscriptionHandler handler, String query, String sort, Long spaceId, MNConsumer<? super List<SearchResultData>> onSuccess,
                              MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().search(query, sort, spaceId), onSuccess, onError);
    }

    /** One page (from 1) of the network's highlighted hashtags; an empty page is past the last. */
    public static void fetchHashtags(SubscriptionHandler handler, int page, MNConsumer<? super List<String>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchHashtags(page), onSuccess, onError);
    }

    /** One page (from 1) of the places members of the network are in; an empty page is past the last. */
    public static void fetchLocations(SubscriptionHandler handler, int page, MNConsumer<? super List<String>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchLocations(page), onSuccess, onError);
    }

    /** One page (from 1) of live event [eventId]'s attendees; an empty page is past the last. */
    public static void fetchLiveAttendees(SubscriptionHandler handler, long eventId, int page,
                                          MNConsumer<? super List<com.syrino.android.features.live.data.LiveAttendeeData>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchLiveAttendees(eventId, page), onSuccess, onError);
    }

    /** The network's spaces, each as a tag (id and name). */
    public static void fetchSpaces(SubscriptionHandler handler, MNConsumer<? super List<com.syrino.android.data.models.Tag>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchSpaces(), onSuccess, onError);
    }

    /** Moves the post to the space; notify tells that space's members. */
    public static void movePost(SubscriptionHandler handler, long postId, long spaceId, boolean notify, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        JsonObject body = new JsonObject();
        body.addProperty("space_id", spaceId);
        body.addProperty("notify", notify);
        fetch(handler, service().movePost(postId, body), result -> onSuccess.run(), onError);
    }

    /** A collection of flex spaces: its name, description and "spaces". */
    public static void fetchCollection(SubscriptionHandler handler, long collectionId, MNConsumer<? super JsonObject> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchCollection(collectionId), onSuccess, onError);
    }

    public static void fetchSpace(SubscriptionHandler handler, long spaceTagId, MNConsumer<? super JsonObject> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchSpace(spaceTagId), onSuccess, onError);
    }

    /** Registers the device's push token for the session. */
    public static void registerDevice(SubscriptionHandler handler, String session, String pushToken, MNAction onSuccess,
                                      MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> device = new HashMap<>();
        device.put("push_token", pushToken);
        send(handler, service().registerDevice("Bearer " + session, device), onSuccess, onError);
    }

    /** Sends a batch of impressions of kind ("card" or "ad") by the ids seen. */
    public static void sendImpressions(SubscriptionHandler handler, String kind, List<String> ids, MNConsumer<Object> onSuccess,
                                       MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> batch = new HashMap<>();
        batch.put("kind", kind);
        batch.put("ids", ids);
        fetch(handler, service().sendImpressions(batch), onSuccess, onError);
    }

    public static void fetchConfig(SubscriptionHandler handler, MNConsumer<? super AppConfig.RemoteConfig> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchConfig(), onSuccess, onError);
    }

    /** The advertisement card the feed shows now. */
    public static void fetchPrompts(SubscriptionHandler handler, MNConsumer<? super AdvertisementCard> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchPrompts(), onSuccess, onError);
    }

    public static void dismissPrompt(SubscriptionHandler handler, String advertisementId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().dismissPrompt(advertisementId), onSuccess, onError);
    }

    /** The welcome checklist's steps: each a "title" and whether it is "done". */
    public static void fetchWelcomeChecklist(SubscriptionHandler handler, MNConsumer<? super JsonArray> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchWelcomeChecklist(), onSuccess, onError);
    }

    /** The signed-in member's pass to an event. */
    public static void fetchEventPass(SubscriptionHandler handler, long eventId, MNConsumer<? super JsonObject> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchEventPass(eventId), onSuccess, onError);
    }

    /** The link of an event's attendee export. */
    public static void getEventExportData(SubscriptionHandler handler, long eventId, MNConsumer<? super JsonObject> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().getEventExportData(eventId), onSuccess, onError);
    }

    /** Records that the member has seen the space's table of contents. */
    public static void updateSpaceTableOfContentsSeen(SubscriptionHandler handler, long spaceId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().updateSpaceTableOfContentsSeen(spaceId), onSuccess, onError);
    }

    /** Records how far the member watched a post's video (seconds, and percent of it). */
    public static void recordVideoProgress(SubscriptionHandler handler, long postId, String videoTrackingId, int playhead, int percentWatched,
                                           MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> progress = new HashMap<>();
        progress.put("post_id", postId);
        progress.put("video_tracking_id", videoTrackingId);
        progress.put("playhead", playhead);
        progress.put("percent_watched", percentWatched);
        send(handler, service().recordVideoProgress(progress), onSuccess, onError);
    }

    /** A fresh signed streaming URI of a hosted video. */
    public static void fetchVideoStream(SubscriptionHandler handler, long videoId, MNConsumer<? super VideoSource> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchVideoStream(videoId), onSuccess, onError);
    }

    public static void fetchVideo(SubscriptionHandler handler, long videoId, MNConsumer<? super VideoSource> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchVideo(videoId), onSuccess, onError);
    }

    /** Creates a post (postId 0) or saves an existing one; the command can be cancelled. */
    public static Command<JsonObject> createOrSavePost(SubscriptionHandler handler, long postId, Map<String, Object> post,
                                                       MNConsumer<? super JsonObject> onSuccess, MNConsumer<? super CommandError> onError)
    {
        Command<JsonObject> command = new Command<>();
        command.send(handler, postId == 0 ? service().createPost(post) : service().savePost(postId, post), onSuccess, onError);
        return command;
    }

    /** A page (from 1) of the members who answered a poll's choice publicly. */
    public static void getPublicAnswerers(SubscriptionHandler handler, long pollId, long choiceId, int page, int limit,
                                          MNConsumer<? super List<MemberData>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().getPublicAnswerers(pollId, choiceId, page, limit), onSuccess, onError);
    }

    public static void getPost(SubscriptionHandler handler, long postId, MNConsumer<? super JsonObject> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().getPost(postId), onSuccess, onError);
    }

    public static void getComments(SubscriptionHandler handler, long postId, MNConsumer<? super List<Comment>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().getComments(postId), onSuccess, onError);
    }

    /** Comments on a post, or replies to comment parentId (0: none). */
    public static void addComment(SubscriptionHandler handler, long postId, String text, long parentId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> comment = new HashMap<>();
        comment.put("text", text);
        comment.put("parent_id", parentId);
        send(handler, service().addComment(postId, comment), onSuccess, onError);
    }

    /** Deletes one of the member's own comments. */
    public static void deleteComment(SubscriptionHandler handler, long commentId, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        send(handler, service().deleteComment(commentId), onSuccess, onError);
    }

    /** Cheers a comment; the comment comes back with its new cheer count. */
    public static void cheerComment(SubscriptionHandler handler, long commentId, MNConsumer<? super Comment> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().cheerComment(commentId), onSuccess, onError);
    }

    /** The network's latest video, with where the member left off. */
    public static void fetchLatestVideo(SubscriptionHandler handler, MNConsumer<? super VideoSource> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchLatestVideo(), onSuccess, onError);
    }

    public static void getAnnouncement(SubscriptionHandler handler, long announcementId, MNConsumer<? super AnnouncementData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().getAnnouncement(announcementId), onSuccess, onError);
    }

    /** The app server's grant to upload a file of assetStyle to Kaltura, for ownerId in groupId. */
    public static void getKalturaUploadGrant(SubscriptionHandler handler, long groupId, long ownerId, String assetStyle,
                                             MNConsumer<? super KalturaGrantData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> grant = new HashMap<>();
        grant.put("group_id", groupId);
        grant.put("owner_id", ownerId);
        grant.put("asset_style", assetStyle);
        fetch(handler, service().getKalturaUploadGrant(grant), onSuccess, onError);
    }

    /** Has the app server store the finished Kaltura upload (uploadId, in kalturaSession at uploadUrl) as a video asset. */
    public static void kalturaStoreUpload(SubscriptionHandler handler, long groupId, String uploadId, String uploadUrl, String kalturaSession,
                                          String assetStyle, MNConsumer<? super KalturaStoreUploadData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        Map<String, Object> upload = new HashMap<>();
        upload.put("group_id", groupId);
        upload.put("upload_id", uploadId);
        upload.put("upload_url", uploadUrl);
        upload.put("kaltura_session", kalturaSession);
        upload.put("asset_style", assetStyle);
        fetch(handler, service().kalturaStoreUpload(upload), onSuccess, onError);
    }

    /** Sends one chunk (part) of a file to Kaltura at url; the command can be cancelled. */
    public static Command<KalturaUploadData> uploadKalturaVideoAsset(SubscriptionHandler handler, MultipartBody.Part part, String url,
                                                                    MNConsumer<? super KalturaUploadData> onSuccess, MNConsumer<? super CommandError> onError)
    {
        Command<KalturaUploadData> command = new Command<>();
        command.send(handler, CommandExecutor.getDynamicCommandService(ServerSettings.serverUrl(), true).uploadKalturaVideoAsset(url, part), onSuccess, onError);
        return command;
    }

    private static CommandService service()
    {
        return CommandExecutor.getCommandService();
    }

    private static <T> void send(SubscriptionHandler handler, Observable<T> source, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<T>().send(handler, source, result -> onSuccess.run(), onError::accept);
    }

    private static <T> void fetch(SubscriptionHandler handler, Observable<T> source, MNConsumer<? super T> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<T>().send(handler, source, onSuccess, onError);
    }
}
