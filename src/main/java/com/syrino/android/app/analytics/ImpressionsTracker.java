/*
 * Collects ad impressions from scroll positions and sends card and ad impression ids in batches.
 * One shared instance holds three maps: cardImpressions and adImpressions queue ids to send, and
 * loggedAdIds remembers each ad already queued. resume starts two single-thread schedules, one
 * running ImpressionCheckTask at the configured record interval and one running another task
 * hourly. pause stops both schedules and flushes what is queued. Nothing starts unless AppConfig
 * reports impression data, and the same check guards each ad update.
 */
package com.syrino.android.app.analytics;

import android.view.View;

import com.syrino.android.app.analytics.legacy.LegacyAnalytics;
import com.syrino.android.app.managers.AppConfig;
import com.syrino.android.app.time.TimeKeeper;
import com.syrino.android.data.json.PromptData;

import analyticscallbacks.ImpressionSendCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import scheduledtasks.ImpressionCheckTask;

import timber.log.Timber;

public class ImpressionsTracker
{
    public HashMap<String, String> cardImpressions;
    public HashMap<String, String> adImpressions;
    public HashMap<String, String> loggedAdIds;
    public static ImpressionsTracker instance;

    public ScheduledExecutorService impressionCheckExecutor;
    public ScheduledExecutorService impressionFlushExecutor;

    /**
     * Created lazily on first call, and the maps are set here rather than in a constructor, so an
     * instance made with new directly has null maps and flushImpressions would throw.
     */
    public static ImpressionsTracker getInstance()
    {
        if (instance == null)
        {
            instance = new ImpressionsTracker();

            instance.cardImpressions = new HashMap<>();
            instance.adImpressions = new HashMap<>();
            instance.loggedAdIds = new HashMap<>();
        }

        return instance;
    }

    public void pause()
    {
        // shutdownNow interrupts a running task and drops pending runs before the final flush.
        if (impressionCheckExecutor != null) { impressionCheckExecutor.shutdownNow(); }
        if (impressionFlushExecutor != null) { impressionFlushExecutor.shutdownNow(); }

        flushImpressions();
    }

    public void resume()
    {
        if(!AppConfig.hasImpressionData())
        {
            return;
        }

        Timber.d("Start/Resume Impression Tracker");

        // Old executors are shut down first so repeated resume calls leave only one check schedule
        // and one flush schedule running.
        if (impressionCheckExecutor != null) { impressionCheckExecutor.shutdownNow(); }
        if (impressionFlushExecutor != null) { impressionFlushExecutor.shutdownNow(); }

        impressionCheckExecutor = Executors.newScheduledThreadPool(1);
        // The first run starts at once (delay 0), and each later run waits recordInterval
        // milliseconds after the previous one ends.
        impressionCheckExecutor.scheduleWithFixedDelay(new ImpressionCheckTask(this, 10), 0, AppConfig.getImpressionData().recordInterval, TimeUnit.MILLISECONDS);

        impressionFlushExecutor = Executors.newScheduledThreadPool(1);
        impressionFlushExecutor.scheduleWithFixedDelay(new butterknife.internal.a_2(18), 0, 60, TimeUnit.MINUTES);
    }

    public final void flushImpressions()
    {
        if(!cardImpressions.isEmpty())
        {
            // The key set is copied into a list so the callback receives the ids as they were at
            // send time.
            var card_ids = new ArrayList<>(cardImpressions.keySet());

            LegacyAnalytics.sendCardImpressionsEvent(card_ids, new ImpressionSendCallback(this, card_ids, 0));
        }
        if(!adImpressions.isEmpty())
        {
            var ad_ids = new ArrayList<>(adImpressions.keySet());

            LegacyAnalytics.sendAdImpressionsEvent(ad_ids, new ImpressionSendCallback(this, ad_ids, 1));
        }
    }

    public void setImpressionForAdvertisementPrompt(PromptData prompt, View promptView, boolean isScrollingDown, int deviceHeight)
    {
        if(!AppConfig.hasImpressionData())
        {
            Timber.d("No Impression Data available for setting impression for advertisement prompt");
            return;
        }

        if(prompt.isAnyType("advertisement"))
        {
            double hiddenThresholdPercentage = AppConfig.getImpressionData().hiddenPercentage;
            double visibleThresholdPercentage = AppConfig.getImpressionData().visiblePercentage;

            // Worked example: deviceHeight 2000, hiddenPercentage 20 and visiblePercentage 10 give
            // scrollStartHiddenY = 2000 - 400 = 1600 and scrollEndVisibleY = 200. The int casts
            // drop any fraction.
            int scrollStartHiddenY = (int) (deviceHeight - (hiddenThresholdPercentage/100)*deviceHeight);
            int scrollEndVisibleY = (int) ((visibleThresholdPercentage/100)*deviceHeight);

            int prompTop = promptView.getTop();
            int promptBottom = promptView.getBottom();

            long timestamp = TimeKeeper.getInstance().getServerTimeMillis();

            // Scrolling down with the numbers above: a prompt whose top is below y 200 starts
            // timing while its bottom is above 1600, and ends once its bottom reaches 1600. A top
            // at or above 200 changes nothing.
            if(isScrollingDown)
            {
                if(prompTop > scrollEndVisibleY)
                {
                    if(promptBottom < scrollStartHiddenY)
                    {
                        prompt.setStartImpressionTime(timestamp);
                    }
                    else
                    {
                        prompt.setEndImpression();
                    }
                }
            }
            else
            {
                // Scrolling up, a top above y 200 ends the impression first. Otherwise a bottom
                // above 1600 starts timing, and a bottom at or past 1600 changes nothing.
                if(prompTop < scrollEndVisibleY)
                {
                    prompt.setEndImpression();
                }
                else if(promptBottom < scrollStartHiddenY)
                {
                    prompt.setStartImpressionTime(timestamp);
                }
            }

            // An ad is queued once its impression delta reaches transitionTime. loggedAdIds is
            // never cleared in this class, so each advertisementId is queued at most once for the
            // tracker's life.
            if(AppConfig.hasImpressionData() && prompt.getImpressionDelta() >= AppConfig.getImpressionData().transitionTime)
            {
                if(!loggedAdIds.containsKey(prompt.advertisementId))
                {
                    adImpressions.put(prompt.advertisementId, prompt.advertisementId);
                    loggedAdIds.put(prompt.advertisementId, prompt.advertisementId);
                }
            }
        }
    }
}
