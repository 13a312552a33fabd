// Stand-in for Egloo's core (see ../internal/GlConstants.kt): its GL error check.
package com.otaliastudios.opengl.core

import android.opengl.GLES20
import android.opengl.GLU

object Egloo {
    /** Throws when GL reports an error for the call named [opName]. */
    @JvmStatic
    fun checkGlError(opName: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) throw RuntimeException("Error during $opName: glError 0x${Integer.toHexString(error)}: ${GLU.gluErrorString(error)}")
    }
}
