/*
 * Adds the server's suggested plan to a listed bundle and its plans.
 */
package com.syrino.android.data.json.finance;

/**
 * A bundle as fetched in full.
 */
public class BundleData extends BundleThinData
{
    @com.google.gson.annotations.SerializedName("suggested_plan") private PlanData suggestedPlan;

    /**
     * Without a suggestion, falls back to the first listed plan; null when plans is empty.
     */
    public PlanData getSuggestedPlan() { return suggestedPlan == null ? getDefaultPlan() : suggestedPlan; }

    public PlanData getDefaultPlan() { return plans.isEmpty() ? null : plans.get(0); }
}
