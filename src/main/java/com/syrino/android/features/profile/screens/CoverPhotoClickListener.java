/*
 * Runs on a debounced click in the cover photo dialog, and the action code given at construction
 * picks whether the dialog is cancelled or the photo library is opened.
 */
package com.syrino.android.features.profile.screens;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CoverPhotoClickListener extends DebouncingOnClickListener
{
    private final int action;
    private final CoverPhotoDialog dialog;

    public CoverPhotoClickListener(CoverPhotoDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View v) {
        // 0 cancels the dialog, any other action opens the photo library
        switch (action) {
            case 0: dialog.cancel(); break;
            default: dialog.gotoPhotoLibrary(); break;
        }
    }
}
