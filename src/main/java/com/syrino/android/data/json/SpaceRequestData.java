package com.syrino.android.data.json;

import com.google.gson.annotations.SerializedName;

/**
 * A request to join a space, as the server took it.
 */
public class SpaceRequestData extends JsonData
{
    @SerializedName("space_id") public long spaceId;
    @SerializedName("status") public String status;

    @Override
    public boolean isEmpty() { return status == null; }
}
