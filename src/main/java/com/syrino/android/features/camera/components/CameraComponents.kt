package com.syrino.android.features.camera.components

import com.syrino.android.ui.components.todo_base.BaseComponent

/** The camera's view. */
class CameraComponent : BaseComponent<CameraComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}

/** The camera's shutter and switch controls. */
class CameraControlComponent : BaseComponent<CameraControlComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}

/** The preview of what the camera took. */
class CameraPreviewComponent : BaseComponent<CameraPreviewComponent, Unit>(Unit) {
    override val layoutResource: Int get() = 0
    override fun onPopulateView() {}
}
