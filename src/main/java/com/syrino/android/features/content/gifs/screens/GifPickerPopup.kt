package com.syrino.android.features.content.gifs.screens

import com.syrino.android.ui.fragments.MBFragment

/** The popup where a member picks a GIF to post. */
class GifPickerPopup : MBFragment() {
    companion object
}
