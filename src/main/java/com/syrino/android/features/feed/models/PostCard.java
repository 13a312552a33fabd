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

    /** Only the post's creator may edit it. */
    public boolean canCurrentUserEdit;

    @SerializedName("video_asset_id")
    public String videoAssetId;

    @SerializedName("video_thumbnail_url")
    public String videoThumbnailUrl;

    /** Takes the thumbnail captured for its video. */
    public void updateFromRealtime(com.syrino.android.data.json.VideoThumbnailCapturedData data) { videoThumbnailUrl = data.getThumbnailUrl(); }

    /** The post the card shows, when built from one. */
    public com.syrino.android.data.json.PostData post;

    public static PostCard create(com.syrino.android.data.json.PostData data)
    {
        PostCard card = new PostCard();
        card.id = data.id;
        card.post = data;
        card.permalink = data.permalink;
        card.spaceId = data.getSpaceId();
        card.canCurrentUserEdit = data.creator.id == com.syrino.android.data.models.User.current().id;
        return card;
    }

    public Network.Theme getContextTheme() { return Network.current().theme; }

    public ContrastStyle getContrastStyle() { return ContrastStyle.LIGHT; }
}
