package com.syrino.android.data.json;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.models.colors.MNColor;

import java.util.Arrays;

/**
 * One prompt of an advertisement card (as the server sends it), with the timing of its on-screen
 * impression: from when it came into view until it was last seen there.
 */
public class PromptData
{
    @SerializedName("advertisement_id") public String advertisementId;
    @SerializedName("type") public String type;
    @SerializedName("title") public String title;
    @SerializedName("text") public String text;
    @SerializedName("header_image_url") public String headerImageURL;
    @SerializedName("medal_image_url") public String medalImageURL;
    @SerializedName("call_to_action_style") public String callToActionStyle = "text";
    @SerializedName("call_to_action_text") public String callToActionText;
    @SerializedName("call_to_action_url") public String callToActionUrl;
    @SerializedName("background_color") public String backgroundColor = "#FFFFFF";
    @SerializedName("title_color") public String titleColor = "#1A1A1A";
    @SerializedName("header_color") public String headerColor;
    @SerializedName("text_color") public String textColor = "#3C4043";
    @SerializedName("call_to_action_color") public String callToActionColor = "#5B4CF0";
    @SerializedName("call_to_action_text_color") public String callToActionTextColor = "#FFFFFF";

    private transient long impressionStart;
    private transient long impressionLastSeen;

    public String getTitle() { return title; }

    public boolean isAnyType(String... types) { return Arrays.asList(types).contains(type); }

    public boolean isAnyCTAStyle(String... styles) { return Arrays.asList(styles).contains(callToActionStyle); }

    public boolean hasHeaderImage() { return headerImageURL != null && !headerImageURL.isBlank(); }

    public boolean hasHeaderColor() { return headerColor != null && !headerColor.isBlank(); }

    public MNColor getBackgroundColor() { return color(backgroundColor); }
    public MNColor getTitleColor() { return color(titleColor); }
    public MNColor getHeaderColor() { return color(headerColor); }
    public MNColor getTextColor() { return color(textColor); }
    public MNColor getCallToActionColor() { return color(callToActionColor); }
    public MNColor getCallToActionTextColor() { return color(callToActionTextColor); }

    private static MNColor color(String hex) { return MNColor.fromArgb(Color.parseColor(hex)); }

    /** The prompt is in view at time (server millis): starts the impression unless one is running. */
    public void setStartImpressionTime(long time)
    {
        if (impressionStart == 0) { impressionStart = time; }
        impressionLastSeen = time;
    }

    /** The prompt left the view: the impression ends. */
    public void setEndImpression() { impressionStart = impressionLastSeen = 0; }

    /** How long the running impression has lasted, in millis; 0 when none runs. */
    public long getImpressionDelta() { return impressionLastSeen - impressionStart; }
}
