/*
 * Base for fluent navigation requests. Callers chain the with methods, then call go, which shows
 * the dark loading dialog when the spinner flag is set and hands off to the subclass's
 * loadDependenciesAndLaunch. Subclasses report back through onSuccess and onFailure, which run
 * successRunnable and errorRunnable, both built around this builder.
 */
package com.syrino.android.app.navigation.builders;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.ui.dialogs.LoadingDialog;

import navigationactions.SuccessRunnable;

import errorhandlers.LoggingErrorHandler;

import navigationerrors.ErrorDispatcher;

abstract public class NavigationBuilder<T extends NavigationBuilder>
{
    public MNAction successAction = null;
    public MNConsumer<CommandError> errorHandler = null;
    public boolean showSpinner = false;

    /**
     * Built once per builder around this instance; onSuccess and onFailure are their only callers
     * here.
     */
    public final SuccessRunnable successRunnable = new  SuccessRunnable(this, 5);
    public final ErrorDispatcher errorRunnable = new  ErrorDispatcher(this, 2);

    /******************************************************************
    /* Public
    /*****************************************************************/

    public final void go()
    {
        // The dialog opens before dependencies load, so it covers the whole launch.
        if (showSpinner)
        {
            LoadingDialog.showDark();
        }

        loadDependenciesAndLaunch();
    }

    public T withErrorHandler(MNConsumer<CommandError> errorHandler)
    {
        this.errorHandler = errorHandler;
        // The unchecked cast keeps chained calls typed as the subclass, which holds only when T is
        // the concrete subclass itself.
        return (T) this;
    }

    public T withLoggingErrorHandler()
    {
        // Replaces any handler set before, so the last with call in a chain wins.
        this.errorHandler = new LoggingErrorHandler(7);
        return (T) this;
    }

    /**
     * Indicates whether this will be a blocking call, showing the loading dialog.
     *
     * @param showSpinner Whether or not this should block.
     */
    public T withSpinner(boolean showSpinner)
    {
        this.showSpinner = showSpinner;
        return (T) this;
    }

    public T withSuccessHandler(MNAction handler)
    {
        this.successAction = handler;
        return (T) this;
    }

    public final void onFailure(CommandError error)
    {
        errorRunnable.accept(error);
    }

    public final void onSuccess()
    {
        successRunnable.run();
    }

    abstract public void loadDependenciesAndLaunch();
}
