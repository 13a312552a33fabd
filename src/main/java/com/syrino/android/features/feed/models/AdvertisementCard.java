package com.syrino.android.features.feed.models;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.data.json.PromptData;

import java.util.ArrayList;
import java.util.List;

/** A feed card of advertisement prompts, shown one by one in a carousel. */
public class AdvertisementCard
{
    @SerializedName("id") public String id;
    @SerializedName("prompts") public List<PromptData> prompts = new ArrayList<>();

    public boolean hasMultiplePrompts() { return prompts.size() > 1; }

    public PromptData getPromptAt(int index) { return prompts.get(index); }

    public PromptData getFirstPrompt() { return prompts.get(0); }

    public int getPromptSetSize() { return prompts.size(); }
}
