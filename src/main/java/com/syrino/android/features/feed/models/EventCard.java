package com.syrino.android.features.feed.models;

import com.google.gson.annotations.SerializedName;

/**
 * An event post; a recurring event's card stands for one of its instances.
 */
public class EventCard extends PostCard
{
    @SerializedName("instance_id")
    public long instanceId;

    /** The space the event is posted in. */
    @SerializedName("space")
    public com.syrino.android.data.models.Tag spaceTag = new com.syrino.android.data.models.Tag();

    /** Fetches the member's pass to the event. */
    public void fetchEventPass(com.syrino.android.presenters.utils.SubscriptionHandler handler, com.syrino.android.app.callbacks.MNConsumer<Object> onSuccess,
                               com.syrino.android.app.callbacks.MNConsumer<com.syrino.android.app.network.CommandError> onError)
    {
        com.syrino.android.app.network.NetworkPresenter.fetchEventPass(handler, id, onSuccess::accept, onError::accept);
    }

    /** The link to this instance rather than to the whole event. */
    public String getInstancePermalink()
    {
        return permalink + "?instance=" + instanceId;
    }
}
