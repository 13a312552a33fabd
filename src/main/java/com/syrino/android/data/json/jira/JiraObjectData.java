package com.syrino.android.data.json.jira;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Jira issue as Jira answers its creation.
 */
public class JiraObjectData implements Serializable
{
    @SerializedName("id")
    public String id;

    @SerializedName("key")
    public String key;
}
