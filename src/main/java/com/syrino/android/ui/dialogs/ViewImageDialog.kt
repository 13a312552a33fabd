package com.syrino.android.ui.dialogs

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.utils.RemoteAsset

/** An image shown alone, loaded from its url. */
class ViewImageDialog : MBDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = ImageView(requireContext()).let { image ->
        RemoteAsset.asyncLoadBitmap(this, requireArguments().getString("url"), MNConsumer(image::setImageBitmap), MNConsumer { dismissAllowingStateLoss() })
        AlertDialog.Builder(requireContext()).setView(image).create()
    }

    companion object {
        @JvmStatic
        fun createUsingUrl(url: String?) = ViewImageDialog().apply { arguments = Bundle().apply { putString("url", url) } }
    }
}
