/*
 * Shows an image fetched from the url argument in an alert dialog, with a close icon at the top
 * end corner.
 */
package com.syrino.android.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.ui.views.IconView
import ui.components2.ViewClickListener

/** An image shown alone, loaded from its url, with a close button. */
class ViewImageDialog : MBDialog() {
    /**
     * The url comes from the arguments set by createUsingUrl. The first callback puts the bitmap
     * on the image, and the second dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = ImageView(requireContext()).let { image ->
        RemoteAsset.asyncLoadBitmap(this, requireArguments().getString("url"), MNConsumer(image::setImageBitmap), MNConsumer { dismissAllowingStateLoss() })
        val close = IconView(requireContext()).apply {
            id = com.syrino.android.R.id.close_button
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            // Taps go to ViewClickListener with this dialog and the code 7.
            setOnClickListener(ViewClickListener(this@ViewImageDialog, 7))
        }
        // The close icon is added after the image so it draws on top; it is wrapped to its own
        // size and pinned to the end edge.
        val frame = FrameLayout(requireContext()).apply { addView(image); addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END)) }
        AlertDialog.Builder(requireContext()).setView(frame).create()
    }

    companion object {
        /**
         * Lets Java callers write ViewImageDialog.createUsingUrl(url).
         */
        @JvmStatic
        fun createUsingUrl(url: String?) = ViewImageDialog().apply { arguments = Bundle().apply { putString("url", url) } }
    }
}
