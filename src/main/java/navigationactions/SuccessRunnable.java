/*
 * Runs a navigation builder's success path for kind 5, closing the loading dialog before any
 * success action.
 */
package navigationactions;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.navigation.builders.NavigationBuilder;
import com.syrino.android.ui.dialogs.LoadingDialog;

/**
 * Kind 5: a navigation builder's success path; closes the spinner, then runs the success action.
 */
public final class SuccessRunnable implements MNAction
{
    public final NavigationBuilder builder;
    public final int kind;

    public SuccessRunnable(NavigationBuilder builder, int kind)
    {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void runThrows() throws Exception
    {
        switch (kind)
        {
            // The dialog closes first, so it is gone even if the success action throws, and that
            // exception passes to the caller.
            case 5:
                LoadingDialog.close();
                // With no success action set, this path only closes the dialog.
                if (builder.successAction != null) { builder.successAction.runThrows(); }
                return;
            // Any kind other than 5 throws when run, not when built.
            default:
                throw new IllegalStateException("Unknown success runnable kind " + kind);
        }
    }
}
