/*
 * Runs an action behind a device permission. handlePermission checks the permission against the
 * main activity and runs the action at once when it is held. Otherwise it registers a one-off
 * result launcher and requests the permission; the answer either runs the action or shows the
 * denied dialog for that Permission. The Permission enum pairs each manifest name with the message
 * shown on refusal.
 */
package com.syrino.android.presenters.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.contexts.MainActivity;
import com.syrino.android.ui.utils.DialogHelper;

import com.syrino.android.R;

/**
 * Device permissions the app asks for.
 */
public final class DevicePermissionHandler
{
    private DevicePermissionHandler() {}

    /**
     * Key suffix for the activity's result registry, incremented on each request so that two
     * pending requests never share a key.
     */
    private static int requestKey;

    /** Runs onGranted once the permission is held, asking for it first; a refusal is told to the user. */
    public static void handlePermission(MNAction onGranted, Permission permission)
    {
        MainActivity activity = MBApplication.mainActivity;
        // With no main activity nothing happens, and onGranted never runs.
        if (activity == null) { return; }
        if (ContextCompat.checkSelfPermission(activity, permission.manifestName) == PackageManager.PERMISSION_GRANTED) { onGranted.run(); return; }
        // A one-element array lets the result callback reach the launcher, which is assigned only
        // after register returns.
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission_" + requestKey++, new ActivityResultContracts.RequestPermission(), granted -> {
            // Each request registers a fresh launcher, so this one is unregistered as soon as it
            // has answered.
            launcher[0].unregister();
            if (granted) { onGranted.run(); } else { DialogHelper.showPermissionDeniedDialog(permission); }
        });
        launcher[0].launch(permission.manifestName);
    }

    public enum Permission
    {
        CAMERA(Manifest.permission.CAMERA, R.string.permission_denied_camera);

        public final String manifestName;
        /** Told to the user when the permission is refused. */
        public final int deniedMessage;

        Permission(String manifestName, int deniedMessage)
        {
            this.manifestName = manifestName;
            this.deniedMessage = deniedMessage;
        }
    }
}
