package com.syrino.android.features.feed.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A post as a feed shows it.
 */
public class PostCard implements Serializable
{
    @SerializedName("id")
    public long id;

    @SerializedName("permalink")
    public String permalink;
}
