/*
 * An endless progress spinner set up by chained calls: setColor tints its indeterminate drawable
 * and setSize gives it square layout params from dp.
 */
package com.syrino.android.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/** An endless spinner of a given colour and size (dp). */
public class SpinnerView extends ProgressBar
{
    public enum Color { LIGHT, DARK }

    public SpinnerView(Context context)
    {
        super(context);
        setIndeterminate(true);
    }

    public SpinnerView setColor(Color color)
    {
        // LIGHT selects the first tint and every other value the second.
        setIndeterminateTintList(ColorStateList.valueOf(color == Color.LIGHT ? 0xFFBDBDBD : 0xFF424242));
        // Returning the view lets setColor and setSize chain.
        return this;
    }

    public SpinnerView setSize(int dp)
    {
        // Rounds rather than truncates, so 24 dp at density 1.5 gives exactly 36 px.
        int px = Math.round(dp * getResources().getDisplayMetrics().density);
        // Replaces any earlier layout params, so the last setSize call decides the size.
        setLayoutParams(new ViewGroup.LayoutParams(px, px));
        return this;
    }
}
