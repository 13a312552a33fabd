/*
 * Adapts a MemberData record to the spyglass Mentionable contract, supplying the name text, delete
 * behaviour and suggestion id that a mention needs. The full name is read from the data once, in
 * the constructor, and parceling writes the whole object as a Serializable.
 */
package com.syrino.android.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.syrino.android.data.json.MemberData;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

import parcelables.ParcelableCreator;

public class MemberMention implements Serializable, Mentionable
{
    public static final Parcelable.Creator<MemberMention> CREATOR = new ParcelableCreator(24);

    private MemberData mData;
    private String     mFullName;

    public static MemberMention empty()
    {
        return new MemberMention(new MemberData());
    }

    public MemberMention(MemberData data)
    {
        super();

        mData = data;
        // Later changes to the data's names do not reach mFullName, which feeds the id, the
        // primary text and the FULL display.
        mFullName = data.getFullName();
    }

    public String getAvatarUrl()
    {
        return mData.avatarUrl;
    }

    @Override
    public MentionDeleteStyle getDeleteStyle()
    {
        // A blank last name makes a delete remove the whole mention; otherwise the library's
        // partial-name delete applies.
        if (StringUtils.isBlank(mData.lastName)) {
            return MentionDeleteStyle.FULL_DELETE;
        } else {
            return MentionDeleteStyle.PARTIAL_NAME_DELETE;
        }
    }

    public long getMemberId()
    {
        return mData.id;
    }

    @Override
    public int getSuggestibleId()
    {
        // Two members with the same full name get the same id.
        return mFullName.hashCode();
    }

    @Override
    public String getSuggestiblePrimaryText()
    {
        return mFullName;
    }

    @NonNull
    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode)
    {
        switch (mode) {
            case FULL: return mFullName;
            case PARTIAL: return mData.firstName;
            default: return "";
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeSerializable(this);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getFullName()
    {
        return mFullName;
    }
}
