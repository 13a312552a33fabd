package com.google.android.material.snackbar;

import android.view.View;

import com.syrino.android.data.models.User;
import com.syrino.android.features.profile.screens.CoverPhotoAdapter;
import com.syrino.android.features.profile.screens.CoverPhotoDialog;

/**
 * Click on a canned cover photo (mode 14): the photo named name becomes the member's pending cover
 * and the cover photo dialog closes.
 */
public final class o_2 implements View.OnClickListener
{
    private final String name;

    public o_2(CoverPhotoAdapter adapter, String name, int mode) {
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        User.current().newCannedBackground = name;
        CoverPhotoDialog.dismissShowing();
    }
}
