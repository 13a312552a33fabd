// Stand-in for Egloo's segment (see ../internal/GlConstants.kt): from (ix, iy) to (jx, jy).
package com.otaliastudios.opengl.geometry

class SegmentF(val ix: Float, val iy: Float, val jx: Float, val jy: Float)
