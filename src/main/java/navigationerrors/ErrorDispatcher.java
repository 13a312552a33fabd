package navigationerrors;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.navigation.builders.NavigationBuilder;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.ui.dialogs.LoadingDialog;

/**
 * Kind 2: a navigation builder's failure path; closes the spinner, then hands the error to the
 * error handler, if one is set.
 */
public final class ErrorDispatcher implements MNConsumer<CommandError>
{
    public final NavigationBuilder builder;
    public final int kind;

    public ErrorDispatcher(NavigationBuilder builder, int kind)
    {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void acceptThrows(CommandError error) throws Exception
    {
        switch (kind)
        {
            case 2:
                LoadingDialog.close();
                if (builder.errorHandler != null) { builder.errorHandler.acceptThrows(error); }
                return;
            default:
                throw new IllegalStateException("Unknown error dispatcher kind " + kind);
        }
    }
}
