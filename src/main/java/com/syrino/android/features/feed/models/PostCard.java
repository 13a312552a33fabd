package com.syrino.android.features.feed.models;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.data.constants.ContrastStyle;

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

    @SerializedName("space_id")
    public long spaceId;

    /** The id of the draft the post is being written under, to tell enhancement requests apart. */
    public String draftId;

    public Network.Theme getContextTheme() { return Network.current().theme; }

    public ContrastStyle getContrastStyle() { return ContrastStyle.LIGHT; }
}
