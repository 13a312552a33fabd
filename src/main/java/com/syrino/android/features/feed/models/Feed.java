package com.syrino.android.features.feed.models;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A list of posts loaded from the server. A stale feed reloads before it is shown again.
 */
public class Feed
{
    private static final Set<Feed> feeds = Collections.newSetFromMap(new WeakHashMap<>());

    public boolean stale;

    public Feed()
    {
        synchronized (feeds) { feeds.add(this); }
    }

    /** After a change that can alter any feed's posts (a block, a hidden post, a deleted comment). */
    public static void markAllStale()
    {
        synchronized (feeds) { for (Feed feed : feeds) { feed.stale = true; } }
    }
}
