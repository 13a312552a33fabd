/*
 * Hands a command's result or error to the caller's consumer, choosing by kind.
 */
package commandcallbacks;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.Command;

/**
 * A command's wrapper around the caller's consumer. Kind 0 passes a result, kind 1 a
 * CommandError.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResultCallback implements MNConsumer<Object>
{
    public final MNConsumer consumer;
    public final int kind;

    // The command argument is not stored.
    public ResultCallback(Command command, MNConsumer consumer, int kind)
    {
        this.consumer = consumer;
        this.kind = kind;
    }

    @Override
    public void acceptThrows(Object value)
    {
        // Kinds 0 and 1 behave the same; a null consumer drops the value, and any other kind
        // throws only when a value is delivered.
        switch (kind)
        {
            case 0:
            case 1:
                if (consumer != null) { consumer.accept(value); }
                return;
            default:
                throw new IllegalStateException("Unknown result callback kind " + kind);
        }
    }
}
