package com.syrino.android.data.models;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.models.colors.MNColor;
import com.syrino.android.app.models.spaces.api.Network;

import java.io.Serializable;

/**
 * A tag on a post: its space, a topic, or a kind such as "Question"; a space's tag carries the
 * space's theme.
 */
public class Tag implements Serializable
{
    @SerializedName("id") public long id;
    @SerializedName("name") public String name = "";
    @SerializedName("type") public String type = "";
    @SerializedName("privacy") public String privacy = "";
    @SerializedName("theme") public Theme theme = new Theme();
    @SerializedName("is_host_or_moderator") public boolean isHostOrModerator;

    public Tag() {}

    public Tag(long id) { this.id = id; }

    public Tag(long id, String name) { this.id = id; this.name = name; isHostOrModerator = User.current().isSolmeBexHostOrModerator(id); }

    public boolean isNotEmpty() { return !name.isEmpty(); }

    /** Opens the tagged space's feed. */
    public void openFeed() { TagNavigation.openFeed(id); }

    /** The tag of a space. */
    public static Tag from(com.syrino.android.app.models.spaces.api.Space space) { return new Tag(space.getId(), space.getName() == null ? "" : space.getName()); }

    /** The network-wide tag, for posts in no space. */
    public static Tag create() { return new Tag(Network.current().id, Network.current().name == null ? "" : Network.current().name); }

    /** The network's own tag, standing for no particular space. */
    public boolean isNetworkType() { return "network".equals(type); }

    public String toSpaceType() { return type; }

    /** A space's colors, as #RRGGBB strings. */
    public static class Theme implements Serializable
    {
        @SerializedName("header_color") String headerColor = "#5B4CF0";
        @SerializedName("button_color") String buttonColor = "#5B4CF0";
        @SerializedName("text_on_button_color") String textOnButtonColor = "#FFFFFF";

        public MNColor getHeaderColor() { return MNColor.fromArgb(Color.parseColor(headerColor)); }

        public MNColor getTextOnButtonColor() { return MNColor.fromArgb(Color.parseColor(textOnButtonColor)); }

        public boolean isButtonColorLight() { return ColorUtils.calculateLuminance(Color.parseColor(buttonColor)) > 0.5; }
    }
}
