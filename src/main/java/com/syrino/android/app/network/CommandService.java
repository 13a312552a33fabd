/*
 * Declares the app server's endpoints as Retrofit methods. CommandExecutor builds them against the
 * server URL setting, so each path here is relative to that base. Every call returns an RxJava
 * Observable from the RxJava2 call adapter, and JSON bodies and replies are converted by Gson. A
 * @Query whose value is null is left out of the request, and a List value repeats its parameter
 * once per element. Calls that take a session string send it as the Authorization header
 * themselves.
 */
package com.syrino.android.app.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrino.android.data.json.AnnouncementData;
import com.syrino.android.data.json.BadgeData;
import com.syrino.android.data.json.EventInstanceData;
import com.syrino.android.data.json.ListData;
import com.syrino.android.data.json.MemberData;
import com.syrino.android.data.json.space.SegmentData;
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions;
import com.syrino.android.data.json.body.ChatMessageBody;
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
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.features.indicators.api.Indicators;
import com.syrino.android.features.search.models.SearchResultData;

import java.util.List;
import com.syrino.android.app.managers.AppConfig;
import com.syrino.android.features.feed.models.AdvertisementCard;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app server's endpoints, as Retrofit calls.
 */
public interface CommandService
{
    /**
     * after is a paging cursor; passing null leaves it out and fetches from the start of the list.
     */
    @GET("members/{id}/event_instances")
    Observable<ListData<EventInstanceData>> getMemberEventInstances(@Path("id") long memberId, @Query("network_id") long networkId,
                                                                   @Query("after") String after, @Query("limit") int limit);

    /**
     * The same path serves both directions: POST follows and DELETE unfollows, and each replies
     * with the updated member.
     */
    @POST("members/{id}/follow")
    Observable<MemberData> followUser(@Path("id") long memberId);

    @DELETE("members/{id}/follow")
    Observable<MemberData> unFollowUser(@Path("id") long memberId);

    /**
     * Blocking mirrors following: POST blocks, DELETE unblocks.
     */
    @POST("members/{id}/block")
    Observable<MemberData> blacklistMember(@Path("id") long memberId);

    @DELETE("members/{id}/block")
    Observable<MemberData> unBlacklistMember(@Path("id") long memberId);

    /**
     * The map is sent as a JSON object, its keys as written.
     */
    @POST("members/{id}/reports")
    Observable<JsonObject> reportMember(@Path("id") long memberId, @Body Map<String, Object> report);

    @POST("posts/{id}/blacklist")
    Observable<JsonObject> blacklistPost(@Path("id") long postId, @Body Map<String, Object> blacklist);

    @GET("conversations")
    Observable<JsonArray> getConversations();

    @GET("conversations/{id}")
    Observable<JsonObject> getConversation(@Path("id") long conversationId);

    /**
     * message_id goes in the query, alongside the message in the body.
     */
    @POST("conversations/{id}/messages")
    Observable<JsonObject> sendMessage(@Path("id") long conversationId, @Body ChatMessageBody message, @Query("message_id") long messageId);

    /**
     * No conversation id yet: the body alone describes the message that starts one.
     */
    @POST("conversations")
    Observable<JsonObject> createConversation(@Body ChatMessageBody message);

    /**
     * Each id and each email repeats its parameter, e.g. [3, 8] sends member_ids=3&member_ids=8.
     */
    @GET("conversations/members")
    Observable<JsonObject> getMemberConversation(@Query("member_ids") List<Long> memberIds, @Query("emails") List<String> emails);

    /**
     * With no query at all, unlike the overload below.
     */
    @GET("members")
    Observable<List<MemberData>> getMembers();

    /** A members tab's list (SpaceMembersFragment.MemberListType) of a space, narrowed to a segment when one is given. */
    @GET("members")
    Observable<List<MemberData>> getMembers(@Query("type") int type, @Query("space_id") long spaceId, @Query("segment_id") Long segmentId);

    /**
     * The signed-in user, read and changed through the same path.
     */
    @GET("users/me")
    Observable<User> getCurrentUser();

    @PUT("users/me")
    Observable<User> updateCurrentUser(@Body Map<String, Object> changes);

    @POST("users/me/deactivate")
    Observable<JsonObject> deactivateAccount();

    @DELETE("users/me")
    Observable<JsonObject> deleteAccount();

    @GET("users/me/wallets")
    Observable<List<String>> getWallets();

    /**
     * A null query leaves the filter out.
     */
    @GET("segments")
    Observable<ListData<SegmentData>> getSegments(@Query("page") int page, @Query("per_page") int perPage, @Query("query") String query);

    /**
     * association is sent as the number given, under the parameter name "type".
     */
    @GET("members/{id}/associations")
    Observable<ListData<MemberData>> getAssociatedMembers(@Path("id") long memberId, @Query("type") int association);

    @GET("members/{id}")
    Observable<MemberData> getMember(@Path("id") long memberId);

    @GET("me/about_me_questions")
    Observable<AboutMeQuestions> getAboutMeQuestions();

    @GET("bundles/{id}")
    Observable<BundleData> getBundle(@Path("id") long bundleId);

    /**
     * Null zip, country code or tax id are left out, so only the parts given are sent.
     */
    @GET("bundles/{id}/tax")
    Observable<TaxData> getTaxInfo(@Path("id") long bundleId, @Query("plan_id") long planId, @Query("address_zip") String addressZip,
                                   @Query("address_country_code") String addressCountryCode, @Query("tax_id") String taxId);

    /**
     * The purchase details are sent as a JSON map.
     */
    @POST("bundles/{id}/purchases")
    Observable<PurchasedBundleData> buyBundle(@Path("id") long bundleId, @Body Map<String, Object> purchase);

    @GET("purchased_bundles/{id}")
    Observable<PurchasedBundleData> getPurchasedBundle(@Path("id") long bundleId);

    /**
     * after is a primitive long, so it is always sent; 0 goes as after=0.
     */
    @GET("purchased_bundles")
    Observable<ListData<PurchasedBundleTinyData>> getPurchasedBundles(@Query("filter") String filter, @Query("after") long after);

    /**
     * after is a primitive long here too, so it is always sent.
     */
    @GET("subscriptions")
    Observable<ListData<SubscriptionData>> getSubscriptions(@Query("after") long after);

    /** action: cancel (at the period's end) or resubscribe (take the cancelling back). */
    @POST("purchased_bundles/{id}/{action}")
    Observable<PurchasedBundleData> toggleBundle(@Path("id") long bundleId, @Path("action") String action);

    /**
     * Returns raw JSON rather than a typed model.
     */
    @POST("spaces/{id}/join")
    Observable<JsonObject> joinSpace(@Path("id") long spaceId);

    @POST("spaces/{id}/requests")
    Observable<SpaceRequestData> requestSpaceInvite(@Path("id") long spaceId);

    @GET("customer")
    Observable<CustomerData> getCustomerData();

    /**
     * custom_field_id is a primitive long, so it is always sent.
     */
    @GET("members/{id}/badges")
    Observable<BadgeData.Holdings> getMemberBadges(@Path("id") long memberId, @Query("custom_field_id") long customFieldId);

    @GET("network")
    Observable<Network> fetchNetwork();

    /**
     * The account map is sent as JSON; the raw JSON reply is returned.
     */
    @POST("auth/social")
    Observable<JsonObject> signInWithSocial(@Body Map<String, Object> account);

    /**
     * The session goes in the header with this call only, not as shared client config.
     */
    @GET("me")
    Observable<User> fetchMe(@Header("Authorization") String session);

    @GET("me/membership")
    Observable<JsonObject> validateMembership(@Header("Authorization") String session);

    @GET("me/indicators")
    Observable<List<Indicators>> fetchIndicators(@Header("Authorization") String session);

    /**
     * A null spaceId leaves space_id out of the request.
     */
    @GET("search")
    Observable<List<SearchResultData>> search(@Query("q") String query, @Query("sort") String sort, @Query("space_id") Long spaceId);

    /**
     * Paged by page number alone, with no page size.
     */
    @GET("hashtags")
    Observable<List<String>> fetchHashtags(@Query("page") int page);

    @GET("locations")
    Observable<List<String>> fetchLocations(@Query("page") int page);

    /**
     * Attendees of event id, paged by number.
     */
    @GET("events/{id}/attendees")
    Observable<List<com.syrino.android.features.live.data.LiveAttendeeData>> fetchLiveAttendees(@Path("id") long eventId, @Query("page") int page);

    @GET("spaces")
    Observable<List<com.syrino.android.data.models.Tag>> fetchSpaces();

    /**
     * The move is described by a JSON body passed through as is.
     */
    @POST("posts/{id}/move")
    Observable<JsonObject> movePost(@Path("id") long postId, @Body JsonObject body);

    @GET("collections/{id}")
    Observable<JsonObject> fetchCollection(@Path("id") long collectionId);

    /**
     * The argument is named spaceTagId, but it fills the spaces path.
     */
    @GET("spaces/{id}")
    Observable<JsonObject> fetchSpace(@Path("id") long spaceTagId);

    /**
     * enabled is always sent, as true or false.
     */
    @PUT("spaces/{id}/notifications")
    Observable<JsonObject> updateSpaceNotifications(@Path("id") long spaceId, @Query("enabled") boolean enabled);

    /**
     * Sends the session header with a JSON map describing the device.
     */
    @POST("me/devices")
    Observable<JsonObject> registerDevice(@Header("Authorization") String session, @Body Map<String, Object> device);

    @POST("analytics/impressions")
    Observable<JsonObject> sendImpressions(@Body Map<String, Object> batch);

    /**
     * Parsed straight into the remote config type.
     */
    @GET("config")
    Observable<AppConfig.RemoteConfig> fetchConfig();

    @GET("prompts")
    Observable<AdvertisementCard> fetchPrompts();

    /**
     * This id is a String, unlike the numeric ids elsewhere.
     */
    @DELETE("prompts/{id}")
    Observable<JsonObject> dismissPrompt(@Path("id") String advertisementId);

    @GET("events/{id}/pass")
    Observable<JsonObject> fetchEventPass(@Path("id") long eventId);

    @GET("events/{id}/export")
    Observable<JsonObject> getEventExportData(@Path("id") long eventId);

    /**
     * A POST with no body; the path alone names the space.
     */
    @POST("spaces/{id}/table_of_contents/seen")
    Observable<JsonObject> updateSpaceTableOfContentsSeen(@Path("id") long spaceId);

    /**
     * Returned as a raw JSON array.
     */
    @GET("welcome_checklist")
    Observable<JsonArray> fetchWelcomeChecklist();
    /**
     * Progress is reported as a JSON map.
     */
    @POST("videos/progress")
    Observable<JsonObject> recordVideoProgress(@Body Map<String, Object> progress);

    /**
     * Both the stream path and the plain video path parse into VideoSource.
     */
    @GET("videos/{id}/stream")
    Observable<VideoSource> fetchVideoStream(@Path("id") long videoId);

    @GET("videos/{id}")
    Observable<VideoSource> fetchVideo(@Path("id") long videoId);

    /**
     * New posts are created at this path, and existing ones are saved at the same path plus the
     * post id.
     */
    @POST("content/posts")
    Observable<JsonObject> createPost(@Body Map<String, Object> post);

    /**
     * The fully qualified annotation is the same PUT as the imported one.
     */
    @retrofit2.http.PUT("content/posts/{id}")
    Observable<JsonObject> savePost(@Path("id") long postId, @Body Map<String, Object> post);

    /**
     * Despite the pollId name, the path is a post's; choice_id picks whose answerers, paged by
     * page and limit.
     */
    @GET("content/posts/{id}/answerers")
    Observable<List<MemberData>> getPublicAnswerers(@Path("id") long pollId, @Query("choice_id") long choiceId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Parsed straight into AnnouncementData.
     */
    @GET("announcements/{id}")
    Observable<AnnouncementData> getAnnouncement(@Path("id") long announcementId);

    /**
     * Returned as raw JSON, so a caller can parse it into whatever card or post type it needs.
     */
    @GET("content/posts/{id}")
    Observable<JsonObject> getPost(@Path("id") long postId);

    /**
     * Comments are listed and added through the same path, one per post.
     */
    @GET("content/posts/{id}/comments")
    Observable<List<Comment>> getComments(@Path("id") long postId);

    @POST("content/posts/{id}/comments")
    Observable<Comment> addComment(@Path("id") long postId, @Body Map<String, Object> comment);

    /**
     * Deleting and cheering address the comment by its own id, with no post id in the path.
     */
    @DELETE("content/comments/{id}")
    Observable<JsonObject> deleteComment(@Path("id") long commentId);

    @POST("content/comments/{id}/cheer")
    Observable<Comment> cheerComment(@Path("id") long commentId);

    /**
     * Parsed into the same VideoSource as a single video.
     */
    @GET("videos/latest")
    Observable<VideoSource> fetchLatestVideo();

    /** A grant to upload a video to Kaltura: its address, session and upload token. */
    @POST("videos/upload_grants")
    Observable<com.syrino.android.data.json.KalturaGrantData> getKalturaUploadGrant(@Body Map<String, Object> grant);

    /** Stores a finished Kaltura upload as a video asset. */
    @POST("videos/assets")
    Observable<com.syrino.android.data.json.KalturaStoreUploadData> kalturaStoreUpload(@Body Map<String, Object> upload);
}
