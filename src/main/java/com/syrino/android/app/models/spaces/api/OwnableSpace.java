package com.syrino.android.app.models.spaces.api;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.data.json.finance.PlanData;

/**
 * A space that can be owned and sold: the plan suggested for joining it and the kind of bundle
 * that plan comes in ("single", "multiple", "month_year").
 */
public class OwnableSpace implements Space
{
    @SerializedName("id") public long id;
    @SerializedName("name") public String name;

    public long getId() { return id; }

    public String getName() { return name; }
    @SerializedName("suggested_plan") public PlanData suggestedPlan;
    @SerializedName("suggested_plan_bundle_plan_type") public String suggestedPlanBundlePlanType;

    public boolean isSuggestedPlanBundleTypeMultiple() { return "multiple".equals(suggestedPlanBundlePlanType); }
}
