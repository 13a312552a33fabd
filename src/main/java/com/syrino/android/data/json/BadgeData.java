package com.syrino.android.data.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A badge as sent by the server. */
public class BadgeData
{
    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("member_count")
    public Integer memberCount;

    /** The badges a member holds for one custom field, and the space that field belongs to. */
    public static class Holdings
    {
        @SerializedName("space_name")
        public String spaceName;

        @SerializedName("badges")
        public List<BadgeData> badges = new ArrayList<>();
    }
}
