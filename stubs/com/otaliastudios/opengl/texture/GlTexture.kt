// Stand-in for Egloo's texture (see ../internal/GlConstants.kt): its GL target and name.
package com.otaliastudios.opengl.texture

class GlTexture(val target: UInt, val id: UInt)
