// Stand-in for Egloo (com.otaliastudios.opengl, not served here): the GL constants its code names.
package com.otaliastudios.opengl.internal

import android.opengl.GLES20

val GL_FRAMEBUFFER: UInt = GLES20.GL_FRAMEBUFFER.toUInt()
val GL_FRAMEBUFFER_COMPLETE: UInt = GLES20.GL_FRAMEBUFFER_COMPLETE.toUInt()
