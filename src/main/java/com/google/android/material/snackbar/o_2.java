package com.google.android.material.snackbar;

import android.view.View;

import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.data.json.PromptData;
import com.syrino.android.data.models.User;
import com.syrino.android.features.carousel.adapters.AdvertisementCardAdapter;
import com.syrino.android.features.profile.screens.CoverPhotoAdapter;
import com.syrino.android.features.profile.screens.CoverPhotoDialog;

/**
 * Click on a canned cover photo (mode 14): the photo named name becomes the member's pending cover
 * and the cover photo dialog closes. Click on an ad prompt's call to action (mode 1): its link opens.
 */
public final class o_2 implements View.OnClickListener
{
    private final String name;
    private final PromptData prompt;

    public o_2(CoverPhotoAdapter adapter, String name, int mode) {
        this.name = name;
        this.prompt = null;
    }

    public o_2(AdvertisementCardAdapter adapter, PromptData prompt, int mode) {
        this.name = null;
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        if (prompt != null) { AppUtil.launchBrowser(prompt.callToActionUrl); return; }
        User.current().newBackground = null;
        User.current().newCannedBackground = name;
        CoverPhotoDialog.dismissShowing();
    }
}
