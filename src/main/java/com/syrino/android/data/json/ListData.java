/*
 * Generic container that Gson fills from a JSON object holding an items array and three count
 * fields, with accessors that read the list either directly or with a fallback default.
 */
package com.syrino.android.data.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListData<E> extends JsonData
{
    @SerializedName("items")
    public List<E> items = new ArrayList<>();

    /**
     * Each count stays -1 when the JSON omits it, so -1 means unknown rather than zero.
     */
    @SerializedName("total_count_after")
    public int totalCountAfter = -1;

    @SerializedName("total_count_before")
    public int totalCountBefore = -1;

    @SerializedName("total_count")
    public int totalCount = -1;

    public ListData() {}

    public E first()
    {
        return this.items.get(0);
    }

    public E firstOrDefault(E defaultElement)
    {
        return isEmpty() ? defaultElement : first();
    }

    /**
     * With totalCount 50 and 20 items this returns true; an unset totalCount of -1 always gives
     * false.
     */
    public boolean hasMoreItems()
    {
        return totalCount > items.size();
    }

    public boolean isNotEmpty() { return !isEmpty(); }

    @Override
    public boolean isEmpty()
    {
        return items.isEmpty();
    }

    public E last()
    {
        return items.get(items.size() - 1);
    }

    public E lastOrDefault(E defaultElement)
    {
        return isEmpty() ? defaultElement : last();
    }

    public E safeGet(int index, E defaultElement)
    {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }

        return defaultElement;
    }

    public int size()
    {
        return items.size();
    }
}
