/*
 * Holds a button's title, busy flag and click handler, and reports changes through the onDirty
 * hook that a showing component installs. markBusy and markIdle redraw at once. The title setters
 * only store the new text until markDirty runs.
 */
package com.syrino.android.ui.components;

import androidx.annotation.StringRes;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.models.strings.MNString;

/** A legacy button's title, busy state and click; markDirty redraws the component showing it. */
public class LegacyButtonModel
{
    private MNString title;
    private boolean busy;
    public MNConsumer<LegacyButtonModel> onClick;
    Runnable onDirty;

    public LegacyButtonModel(MNString title, MNConsumer<LegacyButtonModel> onClick)
    {
        this.title = title;
        this.onClick = onClick;
    }

    public MNString getTitle() { return title; }

    public void setTitle(@StringRes int title) { this.title = MNString.fromStringRes(title); }

    public void setTitle(String title) { this.title = MNString.fromString(title); }

    public boolean isBusy() { return busy; }

    public void markBusy() { busy = true; markDirty(); }

    public void markIdle() { busy = false; markDirty(); }

    /**
     * With no hook installed this does nothing, so the model can be changed before any component
     * shows it.
     */
    public void markDirty() { if (onDirty != null) { onDirty.run(); } }
}
