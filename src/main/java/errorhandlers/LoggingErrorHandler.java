/*
 * Logs a failed command's error at warning level, with a message chosen by kind; other kinds throw
 * on delivery.
 */
package errorhandlers;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;

import java.io.Serializable;

import timber.log.Timber;

/**
 * Kind 7: logs a navigation error and does nothing else; 9 and 10 a deferred deep link's error.
 */
public final class LoggingErrorHandler implements MNConsumer<CommandError>, Serializable
{
    public final int kind;

    public LoggingErrorHandler(int kind)
    {
        this.kind = kind;
    }

    @Override
    public void acceptThrows(CommandError error)
    {
        // Kinds 9 and 10 log the same message, and no kind passes the error on or shows it.
        switch (kind)
        {
            case 7:
                Timber.w(error, "Navigation failed");
                return;
            case 9:
            case 10:
                Timber.w(error, "Deferred deep link failed");
                return;
            // A kind outside 7, 9 and 10 fails only when an error arrives, not when the handler is
            // built.
            default:
                throw new IllegalStateException("Unknown logging error handler kind " + kind);
        }
    }
}
