package com.syrino.android.data.json.space;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A segment of the network (the members' "silo" a member places themselves in) as sent by the server. */
public class SegmentData implements Serializable
{
    @SerializedName("id") public long id;
    @SerializedName("title") public String title;
}
