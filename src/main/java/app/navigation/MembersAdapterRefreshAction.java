/*
 * Completion action that closes the shared LoadingDialog and then tells the stored adapter that
 * its whole data set changed. The id picks a branch, and both branches do the same. The MemberData
 * passed to the constructor is not kept.
 */
package app.navigation;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.data.json.MemberData;
import com.syrino.android.features.carousel.adapters.DiscoveryMembersAdapter;
import com.syrino.android.ui.dialogs.LoadingDialog;

import java.io.Serializable;

public final class MembersAdapterRefreshAction implements MNAction, Serializable {
    public final int id;
    public final DiscoveryMembersAdapter adapter;

    public MembersAdapterRefreshAction(int id, MemberData data, DiscoveryMembersAdapter adapter) {
        this.id = id;
        this.adapter = adapter;
    }

    @Override
    public final void runThrows() {
        switch (id) {
            case 0:
                LoadingDialog.close();
                // This gives no positions, so the adapter treats every item as possibly changed.
                adapter.notifyDataSetChanged();
                return;
            default:
                LoadingDialog.close();
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
