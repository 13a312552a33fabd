package com.syrino.android.ui.dialogs;

import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.contexts.MainActivity;
import com.syrino.android.data.models.ActionWithTitle;

import java.util.Arrays;

/**
 * Fills a SmallDialog and shows it over the main activity.
 */
public class SmallDialogBuilder
{
    private final SmallDialog dialog;

    public SmallDialogBuilder()
    {
        this(new SmallDialog());
    }

    public SmallDialogBuilder(SmallDialog dialog)
    {
        this.dialog = dialog;
    }

    public SmallDialogBuilder withTitle(MNString title)
    {
        dialog.title = title;
        return this;
    }

    public SmallDialogBuilder withTitle(int title)
    {
        return withTitle(MNString.fromStringRes(title));
    }

    public SmallDialogBuilder addAction(ActionWithTitle action)
    {
        return withGutters(action);
    }

    public SmallDialogBuilder withSubtitle(int subtitle)
    {
        dialog.subtitle = subtitle;
        return this;
    }

    /** Adds options below those already added. */
    public SmallDialogBuilder withGutters(ActionWithTitle... gutters)
    {
        dialog.gutters.addAll(Arrays.asList(gutters));
        return this;
    }

    /** Shows the dialog; without a running main activity there is nowhere to show it. */
    public SmallDialog show()
    {
        MainActivity activity = MBApplication.mainActivity;
        if (activity != null && !activity.isFinishing())
        {
            dialog.show(activity.getSupportFragmentManager(), "small_dialog");
        }
        return dialog;
    }
}
