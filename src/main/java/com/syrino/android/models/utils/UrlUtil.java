package com.syrino.android.models.utils;

import java.util.Locale;

/** URL fixes. */
public final class UrlUtil
{
    private UrlUtil() {}

    /** Opens url in the browser. */
    public static void handleUrl(String url)
    {
        com.syrino.android.app.managers.AppUtil.launchBrowser(fixSchemeCase(url));
    }

    /** Lower-cases the scheme ("HTTPS://x" becomes "https://x"), which browsers match case-sensitively. */
    public static String fixSchemeCase(String url)
    {
        int end = url.indexOf("://");
        return end < 0 ? url : url.substring(0, end).toLowerCase(Locale.ROOT) + url.substring(end);
    }
}
