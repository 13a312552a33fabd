package com.syrino.android.app.managers;

import com.syrino.android.app.network.CommandError;

/** How opening a session went: success, or the error the server gave. */
public final class AppSessionResult
{
    private final CommandError originalError;

    public AppSessionResult(CommandError originalError)
    {
        this.originalError = originalError;
    }

    public boolean isSuccess()
    {
        return originalError == null;
    }

    public CommandError getOriginalError()
    {
        return originalError;
    }
}
