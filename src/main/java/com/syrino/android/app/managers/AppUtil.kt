package com.syrino.android.app.managers

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.ToastUtil

/**
 * Hands-offs to other apps.
 */
object AppUtil {
    private var resultKey = 0

    /** Puts text on the clipboard; with showToast, says so. */
    @JvmStatic
    fun setClipboardText(text: String, showToast: Boolean) {
        (MBApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
        if (showToast) ToastUtil.showNeutral(R.string.copied_to_clipboard)
    }

    @JvmStatic
    /** Closes the app-wide loading dialog, if one is showing. */
    fun closeGlobalLoadingDialogs() = com.syrino.android.ui.dialogs.LoadingDialog.close()

    fun runOnUiThread(work: Runnable) {
        Handler(Looper.getMainLooper()).post(work)
    }

    /** Starts another app's screen from the main activity; its result goes to onResult. */
    @JvmStatic
    fun startActivityForResult(intent: Intent, onResult: MNConsumer<in ActivityResult>) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = MBApplication.mainActivity.activityResultRegistry.register("app_result_" + resultKey++, ActivityResultContracts.StartActivityForResult()) {
            launcher.unregister()
            onResult.accept(it)
        }
        launcher.launch(intent)
    }

    /** Starts another app's screen from the main activity, its result not wanted. */
    @JvmStatic
    fun startActivityForResult(intent: Intent) = startActivityForResult(intent, MNConsumer { })

    /** An inflater on the main activity, else the app context. */
    @JvmStatic
    fun getInflater(): LayoutInflater = LayoutInflater.from(MBApplication.mainActivity ?: MBApplication.context)

    /** Asks for the app to be updated (updateType 1: before going on), by opening its store page. */
    @JvmStatic
    fun launchUpdatePrompt(context: Context, updateType: Int) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
    }

    /** Opens url in the browser. */
    @JvmStatic
    fun launchBrowser(url: String) {
        val context: Context = MBApplication.mainActivity ?: MBApplication.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun launchShareCard(context: Context, card: PostCard) = share(context, card.permalink)

    @JvmStatic
    fun launchShareEventInstanceCard(context: Context, card: EventCard) = share(context, card.instancePermalink)

    /** Hands text to another app through the system's share sheet. */
    @JvmStatic
    fun share(context: Context, text: String?) {
        val chooser = Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    @JvmStatic
    fun getAppName(): String = MBApplication.context.getString(com.syrino.android.R.string.app_name)

    /** Raises the keyboard for the field that has the focus. */
    @JvmStatic
    fun showKeyboard() {
        MBApplication.mainActivity?.currentFocus?.let { showKeyboard(it) }
    }

    /** Brings up the keyboard for view, which has the focus. */
    @JvmStatic
    fun showKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
