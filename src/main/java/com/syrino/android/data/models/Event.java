package com.syrino.android.data.models;

import com.syrino.android.data.json.EventData;
import com.syrino.android.data.json.EventInstanceData;

import java.io.Serializable;

/** An event the app shows, at its current instance. */
public class Event implements Serializable
{
    public final EventData data;

    public Event(EventData data) { this.data = data; }

    public long getId() { return data.id; }

    public EventInstanceData getCurrentInstance() { return data.currentInstance; }
}
