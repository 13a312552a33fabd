/*
 * Shows error, unsaved-changes and permission-denied alerts on the application's main activity.
 * Each method looks up that activity when called and shows nothing when there is none or it is
 * finishing. The int and CommandError forms pass their text on to the String form.
 */
package com.syrino.android.ui.utils;

import androidx.appcompat.app.AlertDialog;

import com.syrino.android.R;
import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.contexts.MainActivity;
import com.syrino.android.presenters.permission.DevicePermissionHandler;

/**
 * Plain message dialogs over the main activity.
 */
public final class DialogHelper
{
    /**
     * Only static methods; it is never instantiated.
     */
    private DialogHelper() {}

    public static void showErrorDialog(String message)
    {
        MainActivity activity = MBApplication.mainActivity;
        // A dialog needs a live activity; one that is finishing is leaving the screen.
        if (activity == null || activity.isFinishing()) { return; }
        new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    public static void showErrorDialog(int message)
    {
        MainActivity activity = MBApplication.mainActivity;
        // The activity is needed to resolve the resource. The finishing check is left to the
        // String form.
        if (activity != null) { showErrorDialog(activity.getString(message)); }
    }

    public static void showErrorDialog(CommandError error)
    {
        showErrorDialog(error.getMessage());
    }

    /** Asks whether to leave without saving; onDiscard runs when the member leaves. */
    public static void showSaveConfirmDialog(MNAction onDiscard)
    {
        MainActivity activity = MBApplication.mainActivity;
        if (activity == null || activity.isFinishing()) { return; }
        // Only the discard button runs onDiscard; cancel or dismissing the dialog leaves it unrun.
        new AlertDialog.Builder(activity).setMessage(R.string.unsaved_changes_question)
                                         .setPositiveButton(R.string.discard, (dialog, which) -> onDiscard.run())
                                         .setNegativeButton(R.string.cancel, null)
                                         .show();
    }

    public static void showPermissionDeniedDialog(DevicePermissionHandler.Permission permission)
    {
        MainActivity activity = MBApplication.mainActivity;
        if (activity == null || activity.isFinishing()) { return; }
        // The message comes from the permission that was refused.
        new AlertDialog.Builder(activity).setTitle(R.string.permission_denied)
                                         .setMessage(permission.deniedMessage)
                                         .setPositiveButton(R.string.ok, null)
                                         .show();
    }
}
