package com.syrino.android.data.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * A member as sent by the server.
 */
public class MemberData implements Serializable
{
    @SerializedName("id")
    public long id;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("location")
    public String location = "";

    @SerializedName("is_location_guessed")
    public boolean isLocationGuessed;

    @SerializedName("segment_id")
    public Long segmentId;

    @SerializedName("is_following")
    public boolean isFollowing;

    @SerializedName("is_blocked")
    public boolean isBlocked;

    /** The member blocked the signed-in one. */
    @SerializedName("blocked_by_person")
    public boolean blockedByPerson;

    /** The member's user id as the chat and profile screens take it. */
    public String getUserUuid()
    {
        return String.valueOf(id);
    }

    /**
     * First and last name with one space between; a missing part leaves no extra space.
     */
    public String getFullName()
    {
        return StringUtils.normalizeSpace(StringUtils.defaultString(firstName) + " " + StringUtils.defaultString(lastName));
    }
}
