package com.syrino.android.data.json.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A bundle of paid content as listed: its name and the plans it is sold with.
 */
public class BundleThinData implements Serializable
{
    @SerializedName("id") public long id;
    @SerializedName("name") public String name;
    @SerializedName("plans") public List<PlanData> plans = new ArrayList<>();

    public boolean isSinglePlan() { return plans.size() == 1; }

    /** Every plan is free: joining costs nothing. */
    public boolean isNonpaid()
    {
        for (PlanData plan : plans) { if (!plan.isFree()) { return false; } }
        return true;
    }
}
