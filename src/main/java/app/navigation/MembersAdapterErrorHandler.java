/*
 * Error callback that takes a CommandError, logs its message at debug level through Timber and
 * then closes the shared LoadingDialog. The id given at construction picks a branch, and both
 * branches do the same work. The adapter is kept in a field, but the callback body never reads it.
 */
package app.navigation;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.features.carousel.adapters.DiscoveryMembersAdapter;
import com.syrino.android.ui.dialogs.LoadingDialog;

import java.io.Serializable;

import timber.log.Timber;

public final class MembersAdapterErrorHandler implements MNConsumer, Serializable {
    public final int id;
    public final DiscoveryMembersAdapter adapter;

    public MembersAdapterErrorHandler(DiscoveryMembersAdapter adapter, int id) {
        this.id = id;
        this.adapter = adapter;
    }

    @Override
    public final void acceptThrows(final Object obj) {
        switch (id) {
            case 0:
                {
                    // The cast throws ClassCastException if obj is not a CommandError, before
                    // anything is logged or closed.
                    Throwable error = (CommandError) obj;
                    Timber.d(error.getMessage());
                    // The dialog is closed after logging, so a failed command still clears the
                    // loading indicator.
                    LoadingDialog.close();
                    return;
                }
            default:
                {
                    Throwable error = (CommandError) obj;
                    Timber.d(error.getMessage());
                    LoadingDialog.close();
                    return;
                }
        }
    }
}
