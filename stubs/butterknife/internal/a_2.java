// Stand-in for a merged app lambda that a shrinker named into ButterKnife's package.
package butterknife.internal;

import com.syrino.android.app.analytics.ImpressionsTracker;

/**
 * Stand-in for a merged app lambda that a shrinker named into ButterKnife's package: kind 18 is
 * the impressions tracker's hourly flush.
 */
public final class a_2 implements Runnable
{
    public a_2(int kind) {}

    @Override
    public void run() { ImpressionsTracker.getInstance().flushImpressions(); }
}
