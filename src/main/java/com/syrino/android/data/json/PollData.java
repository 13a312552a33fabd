package com.syrino.android.data.json;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.managers.AppUtil;

/** A poll: a post with a title, of a type ("list", "percentage" or "continuous"). */
public class PollData extends PostData
{
    @SerializedName("title") public String title = "";
    @SerializedName("poll_type") public String pollType = "";

    /** Opens the poll's page; it lives in space [spaceId], which its permalink names. */
    public void openPoll(long spaceId)
    {
        AppUtil.launchBrowser(permalink);
    }
}
