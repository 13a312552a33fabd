package com.syrino.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.data.constants.ButtonStyle;
import com.syrino.android.data.models.ActionWithTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * A small dialog: an optional title and subtitle over a column of options. Choosing an option
 * closes the dialog, then runs the option's action.
 */
public class SmallDialog extends AppCompatDialogFragment
{
    MNString title;
    int subtitle;
    final List<ActionWithTitle> gutters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The options are actions held in memory only: a dialog brought back after a restart has none, so it goes.
        if (savedInstanceState != null)
        {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Context context = requireContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        if (title != null)
        {
            TextView titleView = new TextView(context);
            titleView.setTextSize(18);
            titleView.setText(title.get(context));
            column.addView(titleView);
        }
        if (subtitle != 0)
        {
            TextView subtitleView = new TextView(context);
            subtitleView.setText(subtitle);
            column.addView(subtitleView);
        }
        for (ActionWithTitle gutter : gutters)
        {
            Button button = new Button(context);
            button.setText(gutter.getTitle().get(context));
            if (gutter.getStyle() == ButtonStyle.NAVIGATION_BOLD) { button.setTypeface(Typeface.DEFAULT_BOLD); }
            button.setOnClickListener(view -> {
                dismissAllowingStateLoss();
                gutter.getAction().run();
            });
            column.addView(button);
        }
        return new AlertDialog.Builder(context).setView(column).create();
    }

    /** Lets a tap outside or back close the dialog again (or not). */
    public void enableDismiss(boolean enabled) { setCancelable(enabled); }
}
