/*
 * Inflates the bug reporter form and keeps typed references to its title field and its logs and
 * send buttons. inflate builds the tree without attaching it, so parent only supplies layout
 * parameters and the caller adds the root. The constructor looks each child up by id once, and the
 * fields then point at those views for the binding's life.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** Typed references to the views of fragment_bug_reporter. */
public final class FragmentBugReporterBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText titleEditText;
    @NonNull public final Button logsButton;
    @NonNull public final Button sendButton;

    private FragmentBugReporterBinding(LinearLayout rootView)
    {
        this.rootView = rootView;
        this.titleEditText = rootView.findViewById(R.id.title_edit_text);
        this.logsButton = rootView.findViewById(R.id.logs_button);
        this.sendButton = rootView.findViewById(R.id.send_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static FragmentBugReporterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent)
    {
        return new FragmentBugReporterBinding((LinearLayout) inflater.inflate(R.layout.fragment_bug_reporter, parent, false));
    }
}
