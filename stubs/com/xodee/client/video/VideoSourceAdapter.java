// Stand-in for the Amazon Chime SDK media library (not served here): the video source adapter and
// the shrunk name of its internal EGL-context lambda, which the app's merged code calls.
package com.xodee.client.video;

import android.opengl.EGLContext;

public class VideoSourceAdapter
{
    EGLContext eglContext;

    public static void b(VideoSourceAdapter adapter, EGLContext context) { adapter.eglContext = context; }
}
