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

    @SerializedName("text")
    public String text;

    /** The comment replied to; 0 for a comment on the post itself. */
    @SerializedName("parent_id")
    public long parentId;

    @SerializedName("full_size_image_url")
    public String fullSizeImageUrl;

    /** A video attached to the comment is still being transcoded. */
    @SerializedName("is_video_processing")
    public boolean isVideoProcessing;

    @SerializedName("updated_at")
    public String updatedAt;

    /** When the attached video's transcoding should be done (ISO 8601). */
    @SerializedName("predicted_completion_time")
    public String predictedCompletionTime;

    @SerializedName("cheer_count")
    public int cheerCount;

    public boolean isParent() { return parentId == 0; }
}
