package com.syrino.android.features.camera.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.ui.fragments.MBFragment
import java.io.File

/** Takes a photo with the camera app for a new avatar, which waits on the User until the profile is saved. */
class CameraFragment : MBFragment() {
    /** A tap beside the camera leaves it without a photo. */
    fun handleGutterClick() = FragmentNavigator.handleBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        AppUtil.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE)) { result ->
            @Suppress("DEPRECATION") val photo = result.data?.extras?.get("data") as? Bitmap
            if (result.resultCode == Activity.RESULT_OK && photo != null) {
                val file = File(requireContext().cacheDir, "avatar.jpg")
                file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                User.current().newAvatar = Uri.fromFile(file).toString()
            }
            FragmentNavigator.handleBackPressed()
        }
    }

    companion object {
        /** The camera for a member who has an account. */
        @JvmStatic
        fun createForExistingUser(@Suppress("UNUSED_PARAMETER") onboarding: Boolean) = CameraFragment()

        @JvmStatic
        fun createForNetworkCreation() = CameraFragment()
    }
}
