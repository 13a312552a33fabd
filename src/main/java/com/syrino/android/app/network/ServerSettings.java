package com.syrino.android.app.network;

import android.content.Context;

import com.syrino.android.R;
import com.syrino.android.contexts.MBApplication;

/**
 * Where the outside servers are: a setting each, kept in the "server_settings" preferences and
 * falling back to the string resource of the same name.
 */
public final class ServerSettings
{
    public static final String PREFERENCES = "server_settings";

    private ServerSettings() {}

    /** Base URL of the app's own server, ending in "/". */
    public static String serverUrl()
    {
        return setting("server_url", R.string.server_url);
    }

    /** Base URL of the Jira instance bug reports are filed in. */
    public static String jiraUrl()
    {
        return setting("jira_url", R.string.jira_url);
    }

    /** Host and port of the realtime (Pusher) server, as "host:port". */
    public static String pusherHost()
    {
        return setting("pusher_host", R.string.pusher_host);
    }

    private static String setting(String key, int fallback)
    {
        Context context = MBApplication.context;
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, context.getString(fallback));
    }
}
