package com.syrino.android.data.json.finance;

/**
 * A bundle as fetched in full.
 */
public class BundleData extends BundleThinData
{
    public PlanData getDefaultPlan() { return plans.isEmpty() ? null : plans.get(0); }
}
