// Stand-in for a merged app lambda that a shrinker named into Media3's package.
package androidx.media3.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.data.json.PromptData;
import com.syrino.android.features.carousel.adapters.AdvertisementCardAdapter;
import com.syrino.android.ui.fragments.MBFragment;

import timber.log.Timber;

/**
 * Stand-in for a merged app lambda that a shrinker named into Media3's package: mode 1 is the ad
 * carousel's dismiss button, which takes the prompt off the card (and off the server's feed).
 */
public final class s_2 implements View.OnClickListener
{
    private final AdvertisementCardAdapter adapter;
    private final MBFragment fragment;
    private final PromptData prompt;
    private final AdvertisementCardAdapter.ViewHolder holder;

    public s_2(AdvertisementCardAdapter adapter, MBFragment fragment, PromptData prompt, AdvertisementCardAdapter.ViewHolder holder, int mode)
    {
        this.adapter = adapter;
        this.fragment = fragment;
        this.prompt = prompt;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !adapter.advertisementCard.prompts.remove(prompt)) { return; }
        // With its last prompt gone the card has nothing left to show: the carousel drops it.
        if (adapter.advertisementCard.getPromptSetSize() == 0) { ((RecyclerView) holder.itemView.getParent()).setAdapter(null); }
        // The cards left are laid out again for their new places (the first, the last, or one alone).
        else { adapter.notifyItemRemoved(position); adapter.notifyItemRangeChanged(0, adapter.getItemCount()); }
        NetworkPresenter.dismissPrompt(fragment != null ? fragment : FragmentNavigator.getSubscriptionHandler(), prompt.advertisementId,
                () -> Timber.d("Prompt %s dismissed", prompt.advertisementId), Timber::w);
    }
}
