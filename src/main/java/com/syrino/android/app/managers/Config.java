/*
 * Returns the screen width in pixels, read from the application context's display metrics.
 */
package com.syrino.android.app.managers;

import com.syrino.android.contexts.MBApplication;

/** The device's display. */
public final class Config
{
    private Config() {}

    public static int getScreenWidth() { return MBApplication.context.getResources().getDisplayMetrics().widthPixels; }
}
