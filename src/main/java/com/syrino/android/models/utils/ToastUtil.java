/*
 * Every method except showChatToast ends in show, a short Toast on the application context. The
 * default, success and error variants that take a resource or an MNString only call showNeutral,
 * so they all look the same. showChatToast instead builds a PopupWindow over the main activity and
 * keeps it in popupWindow, so the next call can replace it.
 */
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
    /** The chat toast on screen, if any. */
    public static android.widget.PopupWindow popupWindow;

    private ToastUtil() {}

    /** Pops a chat message up at the top of the main screen; a tap hands the model to onTap. */
    public static void showChatToast(com.syrino.android.ui.components.ChatToastModel model, com.syrino.android.app.callbacks.MNConsumer<Object> onTap)
    {
        android.app.Activity activity = MBApplication.mainActivity;
        // With no main activity, or one that is finishing, no chat toast shows and popupWindow
        // stays as it was.
        if (activity == null || activity.isFinishing()) { return; }
        // The chat toast already on screen is dismissed first, so the new one replaces it.
        if (popupWindow != null) { popupWindow.dismiss(); }
        android.widget.TextView view = new android.widget.TextView(activity);
        view.setText(model.getConversation().getTitle() + ": " + model.getText());
        view.setPadding(32, 32, 32, 32);
        view.setBackgroundColor(0xFFEEEEEE);
        // A tap passes the model to onTap; the popup itself is not dismissed here.
        view.setOnClickListener(v -> onTap.accept(model));
        popupWindow = new android.widget.PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored to the decor view at the top edge, with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), android.view.Gravity.TOP, 0, 0);
    }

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

    public static void showSuccess(MNString text)
    {
        showNeutral(text);
    }

    public static void showError(int stringRes)
    {
        showNeutral(stringRes);
    }

    public static void showError(String message)
    {
        show(message);
    }

    public static void showError(CommandError error)
    {
        show(error.getMessage());
    }

    private static void show(String text)
    {
        // Uses the application context, so no activity is needed; every message uses LENGTH_SHORT.
        Toast.makeText(MBApplication.context, text, Toast.LENGTH_SHORT).show();
    }
}
