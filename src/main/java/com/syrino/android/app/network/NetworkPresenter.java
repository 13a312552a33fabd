package com.syrino.android.app.network;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.data.json.BadgeData;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import java.util.HashMap;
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

    /** The badges a member holds for one custom field. */
    public static void getMemberBadges(SubscriptionHandler handler, long memberId, long customFieldId,
                                       MNConsumer<? super BadgeData.Holdings> onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<BadgeData.Holdings>().send(handler, service().getMemberBadges(memberId, customFieldId), onSuccess, onError::accept);
    }

    private static CommandService service()
    {
        return CommandExecutor.getCommandService();
    }

    private static <T> void send(SubscriptionHandler handler, Observable<T> source, MNAction onSuccess, MNConsumer<? super CommandError> onError)
    {
        new Command<T>().send(handler, source, result -> onSuccess.run(), onError::accept);
    }
}
