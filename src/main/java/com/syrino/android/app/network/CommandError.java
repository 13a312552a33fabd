package com.syrino.android.app.network;

/**
 * The error a command hands to its error callback; message is the cause's message.
 */
public class CommandError extends Exception
{
    public CommandError(Throwable cause)
    {
        super(cause.getMessage(), cause);
    }

    /** A failure with no more to say, as for a request that could not be made. */
    public static CommandError genericError()
    {
        return new CommandError(new IllegalStateException("Something went wrong"));
    }

    /** The failure a deep link ends with when it can't be opened. */
    public static CommandError deepLinkFailure()
    {
        return new CommandError(new IllegalStateException("The link can't be opened"));
    }
}
