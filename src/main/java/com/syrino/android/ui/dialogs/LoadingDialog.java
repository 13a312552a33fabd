package com.syrino.android.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.syrino.android.contexts.MBApplication;

/**
 * Blocking spinner over the main activity, or the host in front of it; one at a time.
 */
public final class LoadingDialog
{
    private static Dialog dialog;

    /** An activity shown in front of the main one (the video player), which the spinner then stands over. */
    public static android.app.Activity host;

    private LoadingDialog() {}

    /**
     * Shows the spinner over a dimmed screen; does nothing without a live main activity or when
     * the spinner is already up.
     */
    public static void showDark()
    {
        show(Color.TRANSPARENT);
    }

    /** Shows the spinner over black, then runs onShown. */
    public static void showBlack(com.syrino.android.app.callbacks.MNAction onShown)
    {
        show(Color.BLACK);
        onShown.run();
    }

    private static void show(int background)
    {
        android.app.Activity activity = host != null ? host : MBApplication.mainActivity;
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing()))
        {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(background));
        dialog.show();
    }

    public static void close()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }
}
