/*
 * Receives the outcome of a member-event fetch and hands it to MemberEventsAdapter. The
 * callbackType fixed at construction decides whether the incoming object is read as a page of data
 * or as an error.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.data.json.EventData;
import com.syrino.android.data.json.EventInstanceData;
import com.syrino.android.data.json.ListData;
import com.syrino.android.data.models.Event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MemberEventsFetchCallback implements MNConsumer, Serializable
{
    private final int callbackType;
    private final MemberEventsAdapter adapter;

    public MemberEventsFetchCallback(MemberEventsAdapter adapter, int callbackType) {
        this.callbackType = callbackType;
        this.adapter = adapter;
    }

    @Override
    public final void acceptThrows(Object object) {
        // 0 handles a fetched page of event instances, any other type handles the error
        switch (callbackType) {
            case 0: {
                // Each item must be an EventInstanceData; it is wrapped as an Event in the same
                // order. An empty page still reaches onFetchSuccess as an empty list.
                ListData data = (ListData) object;
                List<Event> events = new ArrayList<>();
                for (Object item : data.items) {
                    events.add(new Event(EventData.createFromInstance((EventInstanceData) item)));
                }
                adapter.onFetchSuccess(events);
                break;
            }
            // Any type other than 0 treats the object as a CommandError.
            default: adapter.onFetchFail((CommandError)object); break;
        }
    }
}
