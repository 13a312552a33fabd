package com.syrino.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.syrino.android.app.callbacks.MNBiConsumer;

/**
 * A settings row: a label and its switch. togglePredicate may veto a change; onToggleConsumer
 * hears each change.
 */
public class LabelSwitchView extends SwitchCompat
{
    public interface TogglePredicate
    {
        boolean accept(boolean newValue, LabelSwitchView view);
    }

    public TogglePredicate togglePredicate;
    public MNBiConsumer<Boolean, LabelSwitchView> onToggleConsumer;

    public LabelSwitchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean getToggle()
    {
        return isChecked();
    }

    public void setToggle(boolean toggle)
    {
        setChecked(toggle);
    }
}
