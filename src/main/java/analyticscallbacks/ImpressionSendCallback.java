package analyticscallbacks;

import com.syrino.android.app.analytics.ImpressionsTracker;
import com.syrino.android.app.callbacks.MNConsumer;

import java.util.ArrayList;

/** Sent impressions (kind 0 cards, 1 ads) are taken out of the tracker's batch once the server has them. */
public class ImpressionSendCallback implements MNConsumer<Object>
{
    private final ImpressionsTracker tracker;
    private final ArrayList<String> ids;
    private final int kind;

    public ImpressionSendCallback(ImpressionsTracker tracker, ArrayList<String> ids, int kind)
    {
        this.tracker = tracker;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public void acceptThrows(Object result)
    {
        (kind == 0 ? tracker.cardImpressions : tracker.adImpressions).keySet().removeAll(ids);
    }
}
