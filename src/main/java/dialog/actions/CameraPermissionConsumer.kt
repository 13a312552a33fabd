/*
 * Receives the result of a camera permission request and, depending on kind, either shows the
 * camera-denied dialog or opens the camera, passing the captured result on to resultHandler. Kind
 * 1 records a video, and every other kind takes a photo.
 */
package dialog.actions

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.utils.DialogHelper
import java.io.Serializable
import timber.log.Timber

/**
 * The class is Serializable, so dialog and resultHandler are serialized along with it, and kind
 * selects the capture mode.
 */
class CameraPermissionConsumer(val dialog: SmallDialog, val resultHandler: MNConsumer<Any?>, val kind: Int) : MNConsumer<Any?>, Serializable {

  override fun acceptThrows(o: Any?) {
    when (kind) {
      0 -> {
        // The incoming value must be a Boolean; any other type, including null, makes this cast
        // throw before any dialog or camera opens.
        val permissionGranted = o as Boolean
        if (!permissionGranted) {
          DialogHelper.showPermissionDeniedDialog(DevicePermissionHandler.Permission.CAMERA)
        } else {
          Timber.d("Launching camera to take picture")
          ExternalServiceHelper.openCameraToTakePhoto(dialog, resultHandler)
        }
      }
      1 -> {
        val permissionGranted = o as Boolean
        if (!permissionGranted) {
          DialogHelper.showPermissionDeniedDialog(DevicePermissionHandler.Permission.CAMERA)
        } else {
          Timber.d("Launching camera to record a video")
          ExternalServiceHelper.openCameraToRecordVideo(dialog, resultHandler)
        }
      }

      else -> {
        val permissionGranted = o as Boolean
        if (!permissionGranted) {
          DialogHelper.showPermissionDeniedDialog(DevicePermissionHandler.Permission.CAMERA)
        } else {
          Timber.d("Launching camera to take a picture")
          ExternalServiceHelper.openCameraToTakePhoto(dialog, resultHandler)
        }
      }
    }
  }
}
