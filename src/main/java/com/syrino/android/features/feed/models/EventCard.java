package com.syrino.android.features.feed.models;

import com.google.gson.annotations.SerializedName;

/**
 * An event post; a recurring event's card stands for one of its instances.
 */
public class EventCard extends PostCard
{
    @SerializedName("instance_id")
    public long instanceId;

    /** The link to this instance rather than to the whole event. */
    public String getInstancePermalink()
    {
        return permalink + "?instance=" + instanceId;
    }
}
