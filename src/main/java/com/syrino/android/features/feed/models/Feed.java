package com.syrino.android.features.feed.models;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A list of posts loaded from the server; marked stale after a change that can alter its posts.
 */
public class Feed
{
    private static final Set<Feed> feeds = Collections.newSetFromMap(new WeakHashMap<>());

    public boolean stale;

    /** The posts the feed shows. */
    public final java.util.List<PostCard> posts = new java.util.ArrayList<>();

    /** The posts of all feeds that show video asset externalAssetId. */
    public static java.util.List<PostCard> findPostsWithVideoAsset(String externalAssetId)
    {
        java.util.List<PostCard> found = new java.util.ArrayList<>();
        synchronized (feeds) { for (Feed feed : feeds) { for (PostCard post : feed.posts) { if (externalAssetId.equals(post.videoAssetId)) { found.add(post); } } } }
        return found;
    }

    public Feed()
    {
        synchronized (feeds) { feeds.add(this); }
    }

    /**
     * Creates the draft's post, or saves it when editing; the feeds are marked stale. The request
     * can be cancelled through the draft.
     */
    public static void createOrSavePost(com.syrino.android.presenters.utils.SubscriptionHandler handler,
                                        com.syrino.android.features.content.shared.data.DraftPost<?> draft,
                                        com.syrino.android.app.callbacks.MNConsumer<com.google.gson.JsonObject> onSuccess,
                                        com.syrino.android.app.callbacks.MNConsumer<com.syrino.android.app.network.CommandError> onError)
    {
        draft.setRequest(com.syrino.android.app.network.NetworkPresenter.createOrSavePost(handler, draft.getPostCard().id, draft.toPost(), post -> {
            markAllStale();
            // A new quick post that is posted no longer waits as the next composer's draft.
            if (draft instanceof com.syrino.android.features.content.shared.data.DraftQuickPost && !draft.isEditing())
                com.syrino.android.features.content.shared.data.DraftQuickPost.deleteDraftQuickPost(((com.syrino.android.features.content.shared.data.DraftQuickPost) draft).isQuestion());
            onSuccess.accept(post);
        }, onError::accept));
    }

    /** After a change that can alter any feed's posts (a block, a hidden post, a deleted comment). */
    public static void markAllStale()
    {
        synchronized (feeds) { for (Feed feed : feeds) { feed.stale = true; } }
    }
}
