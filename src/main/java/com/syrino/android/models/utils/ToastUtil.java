package com.syrino.android.models.utils;

import android.widget.Toast;

import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.contexts.MBApplication;

/**
 * Short messages at the bottom of the screen.
 */
public final class ToastUtil
{
    private ToastUtil() {}

    public static void showNeutral(int stringRes)
    {
        show(MBApplication.context.getString(stringRes));
    }

    public static void showNeutral(MNString text)
    {
        show(text.get(MBApplication.context));
    }

    public static void showDefault(int stringRes)
    {
        showNeutral(stringRes);
    }

    public static void showDefault(MNString text)
    {
        showNeutral(text);
    }

    public static void showDefault(String text)
    {
        show(text);
    }

    public static void showSuccess(int stringRes)
    {
        showNeutral(stringRes);
    }

    public static void showError(int stringRes)
    {
        showNeutral(stringRes);
    }

    public static void showError(CommandError error)
    {
        show(error.getMessage());
    }

    private static void show(String text)
    {
        Toast.makeText(MBApplication.context, text, Toast.LENGTH_SHORT).show();
    }
}
