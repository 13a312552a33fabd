/*
 * Builds a dialog with a three-column grid of canned covers and two buttons, Photo library and
 * Cancel. Each button's click goes to a CoverPhotoClickListener holding an action number, 1 or 0.
 * A pick from the photo library writes the image's uri to the User as the new background and
 * clears any canned one before the dialog closes.
 */
package com.syrino.android.features.profile.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import com.syrino.android.ui.dialogs.MBDialog;
import androidx.fragment.app.Fragment;

import com.syrino.android.R;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.data.models.User;

import java.util.Arrays;
import java.util.List;

/**
 * Lets the member pick a cover photo: one of the canned covers, or an image from the photo library.
 * The pick waits on the User until the profile is saved.
 */
public class CoverPhotoDialog extends MBDialog
{
    /**
     * The two lists go by index: the name at i belongs with the drawable at i, so they must keep
     * the same order and length.
     */
    public final List<String> photoNames = Arrays.asList("cover_1", "cover_2", "cover_3");
    public final List<Integer> photoResIds = Arrays.asList(R.drawable.cover_1, R.drawable.cover_2, R.drawable.cover_3);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Context context = requireContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(new CoverPhotoAdapter(this));
        column.addView(grid);
        column.addView(button(context, R.string.photo_library, 1));
        column.addView(button(context, R.string.cancel, 0));
        return new AlertDialog.Builder(context).setView(column).create();
    }

    private Button button(Context context, int title, int action)
    {
        Button button = new Button(context);
        button.setText(title);
        button.setOnClickListener(new CoverPhotoClickListener(this, action));
        return button;
    }

    public void cancel()
    {
        // Dismissing while allowing state loss keeps closing from failing after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    /** Opens the photo library; a picked image becomes the pending cover. */
    public void gotoPhotoLibrary()
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        AppUtil.startActivityForResult(intent, result -> {
            // Only an OK result that carries a content uri changes anything. A cancelled or empty
            // result leaves the User and the dialog as they are.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null)
            {
                User.current().newBackground = result.getData().getData().toString();
                // Clearing the canned cover leaves the library image as the only pending pick.
                User.current().newCannedBackground = null;
                dismissAllowingStateLoss();
            }
        });
    }

    /** Closes the cover photo dialog that is showing, if any. */
    public static void dismissShowing()
    {
        // Without a main activity there is no fragment manager to search, so nothing is closed.
        if (MBApplication.mainActivity == null) { return; }
        for (Fragment fragment : MBApplication.mainActivity.getSupportFragmentManager().getFragments())
        {
            if (fragment instanceof CoverPhotoDialog) { ((CoverPhotoDialog) fragment).dismissAllowingStateLoss(); }
        }
    }
}
