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

    /** The space is drawn in its network's theme. */
    public Network.Theme getTheme() { return Network.current().theme; }

    public long getId() { return id; }

    public String getName() { return name; }
    @SerializedName("suggested_plan") public PlanData suggestedPlan;
    @SerializedName("suggested_plan_bundle_plan_type") public String suggestedPlanBundlePlanType;

    private static final java.util.Map<Long, OwnableSpace> spaces = new java.util.HashMap<>();

    /** The space as last fetched, or null. */
    public static OwnableSpace get(long id) { return spaces.get(id); }

    /** The space as last fetched, else fetched now. */
    public static void getOrFetch(com.syrino.android.presenters.utils.SubscriptionHandler handler, long id,
                                  com.syrino.android.app.callbacks.MNConsumer<? super OwnableSpace> onSuccess,
                                  com.syrino.android.app.callbacks.MNConsumer<? super com.syrino.android.app.network.CommandError> onError)
    {
        if (spaces.containsKey(id)) { onSuccess.accept(spaces.get(id)); return; }
        com.syrino.android.app.network.NetworkPresenter.fetchSpace(handler, id, json -> {
            OwnableSpace space = new com.google.gson.Gson().fromJson(json, OwnableSpace.class);
            spaces.put(id, space);
            onSuccess.accept(space);
        }, onError::accept);
    }

    /** What the current member may create in the space: "poll", "event", "article", "tip". */
    @SerializedName("can_create") public java.util.List<String> createTypes = new java.util.ArrayList<>();

    public boolean canCreate(String type) { return createTypes != null && createTypes.contains(type); }

    /** As above; the two strings (the space's type and name, when known) are not needed to fetch it. */
    public static void getOrFetch(com.syrino.android.presenters.utils.SubscriptionHandler handler, long id, String type, String name,
                                  com.syrino.android.app.callbacks.MNConsumer<? super OwnableSpace> onSuccess,
                                  com.syrino.android.app.callbacks.MNConsumer<? super com.syrino.android.app.network.CommandError> onError)
    {
        getOrFetch(handler, id, onSuccess, onError);
    }

    public boolean isSuggestedPlanBundleTypeMultiple() { return "multiple".equals(suggestedPlanBundlePlanType); }
}
