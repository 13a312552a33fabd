package com.syrino.android.data.json;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.data.models.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A post as the server sends it: its text, tags (the first its space's), creator, image and link. */
public class PostData implements Serializable
{
    @SerializedName("id") public long id;
    @SerializedName("text") public String text = "";
    @SerializedName("permalink") public String permalink = "";
    @SerializedName("tags") public List<Tag> tags = new ArrayList<>();
    @SerializedName("creator") public MemberData creator = new MemberData();
    @SerializedName("main_image_url") public String mainImageUrl = "";
    @SerializedName("embedded_link") public EmbeddedLink embeddedLink = new EmbeddedLink();
    @SerializedName("is_video") public boolean isVideo;
    /** When the post was made and, for a video still processing, when processing should end (ISO 8601). */
    @SerializedName("created_at") public String createdAt;
    @SerializedName("predicted_completion_time") public String predictedCompletionTime;

    /** The tag of the space the post is in; the network's when it has none. */
    public Tag getSpaceTag()
    {
        if (tags.isEmpty()) { Tag network = Tag.create(); network.type = "network"; return network; }
        return tags.get(0);
    }

    /** The id of the space the post is in. */
    public long getSpaceId() { return getSpaceTag().id; }

    /** A link shown in the post. */
    public static class EmbeddedLink implements Serializable
    {
        @SerializedName("image_url") public String imageUrl = "";
        @SerializedName("is_video") boolean video;

        public boolean isVideo() { return video; }
    }
}
