package errorhandlers;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;

import java.io.Serializable;

import timber.log.Timber;

/**
 * Kind 7: logs a navigation error and does nothing else.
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
        switch (kind)
        {
            case 7:
                Timber.w(error, "Navigation failed");
                return;
            default:
                throw new IllegalStateException("Unknown logging error handler kind " + kind);
        }
    }
}
