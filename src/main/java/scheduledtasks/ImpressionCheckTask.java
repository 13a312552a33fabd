package scheduledtasks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syrino.android.app.analytics.ImpressionsTracker;
import com.syrino.android.data.json.PromptData;
import com.syrino.android.features.feed.models.AdvertisementCard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tracker's periodic look at what is on screen (kind 10): each card with a prompt view on
 * screen counts a card impression, and each prompt's ad impression is timed on, so one that stays
 * in view without scrolling is counted too.
 */
public class ImpressionCheckTask implements Runnable
{
    /** The prompt views on screen now, with their prompt and card; the feed keeps it. */
    public static final Map<View, Object[]> shown = new ConcurrentHashMap<>();

    private final ImpressionsTracker tracker;

    public ImpressionCheckTask(ImpressionsTracker tracker, int kind)
    {
        this.tracker = tracker;
    }

    @Override
    public void run()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Map.Entry<View, Object[]> entry : shown.entrySet())
            {
                View view = entry.getKey();
                AdvertisementCard card = (AdvertisementCard) entry.getValue()[1];
                tracker.cardImpressions.put(card.id, card.id);
                tracker.setImpressionForAdvertisementPrompt((PromptData) entry.getValue()[0], view, true, view.getParent() instanceof View ? ((View) view.getParent()).getHeight() : 0);
            }
        });
    }
}
