package com.syrino.android.app.network;

import com.google.gson.JsonObject;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.data.models.User;
import com.syrino.android.features.indicators.api.Indicators;
import com.syrino.android.features.search.models.SearchResultData;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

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

    /** Searches the network for query, results in sort's order ("relevance", "newest" or "oldest"). */
    public static void search(SubscriptionHandler handler, String query, String sort, MNConsumer<? super List<SearchResultData>> onSuccess,
                              MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().search(query, sort), onSuccess, onError);
    }

    /** One page (from 1) of the network's highlighted hashtags; an empty page is past the last. */
    public static void fetchHashtags(SubscriptionHandler handler, int page, MNConsumer<? super List<String>> onSuccess, MNConsumer<? super CommandError> onError)
    {
        fetch(handler, service().fetchHashtags(page), onSuccess, onError);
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
