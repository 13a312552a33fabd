package com.syrino.android.data.json;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.features.detail.comments.screens.CommentsFragment;
import com.syrino.android.ui.utils.DialogUtil;

/** A poll: a post with a title, of a type ("list", "percentage" or "continuous"). */
public class PollData extends PostData
{
    @SerializedName("title") public String title = "";
    @SerializedName("poll_type") public String pollType = "";

    /** Opens the poll's post screen in the app once the post is found; the post's id alone finds it, whatever its space [spaceId]. */
    public void openPoll(long spaceId)
    {
        NetworkPresenter.getPost(FragmentNavigator.getSubscriptionHandler(), id, post -> CommentsFragment.Companion.create(id, 0).show(), DialogUtil::showError);
    }
}
