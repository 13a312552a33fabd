package com.syrino.android.presenters.permission;

import android.Manifest;

import com.syrino.android.R;

/**
 * Device permissions the app asks for.
 */
public final class DevicePermissionHandler
{
    private DevicePermissionHandler() {}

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
