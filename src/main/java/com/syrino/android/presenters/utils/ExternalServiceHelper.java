package com.syrino.android.presenters.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.syrino.android.app.callbacks.MNCallback;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.R;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.ui.dialogs.SmallDialog;

/**
 * Work handed to other apps on the device (the camera).
 */
public final class ExternalServiceHelper
{
    private ExternalServiceHelper() {}

    /** Shares an invite to the network, with its link, through another app. */
    public static void invite()
    {
        Network network = Network.current();
        AppUtil.share(MBApplication.context, MBApplication.context.getString(R.string.invite_message, network.getName(), network.getNetworkLink()));
    }

    /** Closes the media dialog if still open, and opens the camera; the photo taken (a Bitmap) goes to onPhoto. */
    public static void openCameraToTakePhoto(SmallDialog dialog, MNConsumer<Object> onPhoto)
    {
        if (dialog.isAdded()) { dialog.dismissAllowingStateLoss(); }
        AppUtil.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null)
            {
                MNCallback.safeInvoke(onPhoto, result.getData().getExtras().get("data"));
            }
        });
    }

    /** Closes the media dialog if still open, and opens the camera; the recorded video's Uri goes to onVideo. */
    public static void openCameraToRecordVideo(SmallDialog dialog, MNConsumer<Object> onVideo)
    {
        if (dialog.isAdded()) { dialog.dismissAllowingStateLoss(); }
        AppUtil.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null)
            {
                MNCallback.safeInvoke(onVideo, result.getData().getData());
            }
        });
    }
}
