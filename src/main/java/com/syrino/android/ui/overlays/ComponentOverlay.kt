package com.syrino.android.ui.overlays

import android.app.AlertDialog
import android.view.View

/** A component's view shown over the screen. */
class ComponentOverlay(val view: View)

/** Shows [dialog] holding [overlay], once [root] is laid out. */
class ComponentOverlayShowTask(private val dialog: AlertDialog, private val overlay: ComponentOverlay, private val root: View) {
    fun start() { root.post { if (overlay.view.parent == null) dialog.setView(overlay.view); dialog.show() } }
}
