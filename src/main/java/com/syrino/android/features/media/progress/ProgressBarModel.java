package com.syrino.android.features.media.progress;

import com.syrino.android.ui.components.todo_base.BaseComponentModel;

/** A progress bar's state: how far along it is, in percent. */
public class ProgressBarModel extends BaseComponentModel<ProgressBarModel>
{
    private int currentProgress;

    public int getCurrentProgress() { return currentProgress; }

    public void setCurrentProgress(int progress)
    {
        currentProgress = progress;
        markDirty();
    }
}
