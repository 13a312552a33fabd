package com.syrino.android.features.content.shared.data;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.data.json.MemberData;

import java.io.Serializable;

/**
 * A comment on a post, as sent by the server.
 */
public class Comment implements Serializable
{
    @SerializedName("id")
    public long id;

    @SerializedName("creator")
    public MemberData creator;
}
