// Stand-in for Egloo's shader storage buffer (see ../internal/GlConstants.kt): its GL target, size in bytes and usage.
package com.otaliastudios.opengl.buffer

import android.opengl.GLES20
import android.opengl.GLES31

class GlShaderStorageBuffer(val size: Int, val usage: Int = GLES20.GL_DYNAMIC_DRAW) {
    val target: Int = GLES31.GL_SHADER_STORAGE_BUFFER
}
