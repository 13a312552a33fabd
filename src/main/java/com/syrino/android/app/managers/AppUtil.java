package com.syrino.android.app.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.contexts.MBApplication;

import com.syrino.android.features.feed.models.EventCard;
import com.syrino.android.features.feed.models.PostCard;

/**
 * Hands-offs to other apps.
 */
public final class AppUtil
{
    private static int resultKey;

    private AppUtil() {}

    /** Starts another app's screen from the main activity; its result goes to onResult. */
    public static void startActivityForResult(Intent intent, MNConsumer<? super ActivityResult> onResult)
    {
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = MBApplication.mainActivity.getActivityResultRegistry().register(
                "app_result_" + resultKey++, new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    onResult.accept(result);
                });
        launcher[0].launch(intent);
    }

    /** An inflater on the main activity, else the app context. */
    public static void runOnUiThread(Runnable work)
    {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(work);
    }

    public static LayoutInflater getInflater()
    {
        return LayoutInflater.from(MBApplication.mainActivity != null ? MBApplication.mainActivity : MBApplication.context);
    }

    /** Opens url in the browser. */
    public static void launchBrowser(String url)
    {
        Context context = MBApplication.mainActivity != null ? MBApplication.mainActivity : MBApplication.context;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); }
        context.startActivity(intent);
    }

    public static void launchShareCard(Context context, PostCard card)
    {
        share(context, card.permalink);
    }

    public static void launchShareEventInstanceCard(Context context, EventCard card)
    {
        share(context, card.getInstancePermalink());
    }

    /** Hands text to another app through the system's share sheet. */
    public static void share(Context context, String text)
    {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) { chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); }
        context.startActivity(chooser);
    }

    /** Brings up the keyboard for view, which has the focus. */
    public static void showKeyboard(View view)
    {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
