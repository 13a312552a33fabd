package com.syrino.android.data.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One occurrence of an event as the server sends it; index names it within the event's instances. */
public class EventInstanceData implements Serializable
{
    @SerializedName("index") public String index;
    @SerializedName("event_id") public long eventId;
    @SerializedName("title") public String title;
    @SerializedName("starts_at") public String startsAt;
    @SerializedName("permalink") public String permalink;
}
