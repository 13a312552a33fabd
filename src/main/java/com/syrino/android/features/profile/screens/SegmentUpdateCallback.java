/*
 * Handles the steps of saving the member's segment for SearchSegmentFragment, with the behaviour
 * chosen by callbackType. Type 0 scrolls the list back to the top. Type 1 stores the current
 * search text as the user's segment and saves. Any other type reports a failed update.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.data.json.space.SegmentData;
import com.syrino.android.data.models.User;
import com.syrino.android.ui.dialogs.LoadingDialog;
import com.syrino.android.ui.utils.DialogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import timber.log.Timber;

public final class SegmentUpdateCallback implements MNConsumer, Serializable
{
    private final int callbackType;
    private final SearchSegmentFragment fragment;

    public SegmentUpdateCallback(SearchSegmentFragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override
    public final void acceptThrows(Object object) {
        switch (callbackType) {
            case 0: fragment.mListView.setSelection(0); break;
            case 1: {
                // A known segment title is saved as a canned segment, any other text as a custom one
                String trimmedText = fragment.mEditText.getTrimmedText();
                // The first segment whose title equals the text exactly (case-sensitive) wins, and
                // the method returns before the custom branch.
                for (SegmentData data : (ArrayList<SegmentData>) fragment.segments) {
                    if (data.title.equals(trimmedText)) {
                        User.current().setCannedSegment(data);
                        fragment.saveChanges();
                        return;
                    }
                }
                // Empty text with no matching title saves nothing.
                if (!trimmedText.isEmpty()) {
                    User.current().setCustomSegment(trimmedText);
                    fragment.saveChanges();
                }
                break;
            }
            default: {
                CommandError error = (CommandError) object;
                Timber.d("Failed to update Segment: %s", error.getMessage());
                // On failure the loading dialog is closed and isSaving is cleared so another save
                // can start, then the error is shown.
                LoadingDialog.close();
                fragment.isSaving = false;
                DialogHelper.showErrorDialog(error);
                break;
            }
        }
    }
}
