package com.syrino.android.data.json;

import java.io.Serializable;

/** An event, as seen through one of its instances (the current one). */
public class EventData implements Serializable
{
    public long id;
    public String title;
    public EventInstanceData currentInstance = new EventInstanceData();

    public static EventData createFromInstance(EventInstanceData instance)
    {
        EventData data = new EventData();
        data.id = instance.eventId;
        data.title = instance.title;
        data.currentInstance = instance;
        return data;
    }
}
