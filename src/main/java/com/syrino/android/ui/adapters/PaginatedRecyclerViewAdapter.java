package com.syrino.android.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrino.android.app.network.CommandError;
import com.syrino.android.ui.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded a page at a time: while more may come, a last loading row asks for the next page
 * when it is shown. A page shorter than getNumberPerPageForFetch() ends the list, as does a failure.
 */
public abstract class PaginatedRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    protected final List<T> mItems = new ArrayList<>();
    private boolean hasMore = true;
    private boolean fetching;

    public abstract int getNumberPerPageForFetch();

    public abstract void fetchMoreItems();

    public abstract void onBindPaginatedViewHolder(ViewHolder viewHolder, int position);

    public List<T> getItems() { return mItems; }

    @Override
    public int getItemCount() { return mItems.size() + (hasMore ? 1 : 0); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder row = (ViewHolder) holder;
        boolean loading = position >= mItems.size();
        row.getLoadingView().setVisibility(loading ? View.VISIBLE : View.GONE);
        row.getContentView().setVisibility(loading ? View.GONE : View.VISIBLE);
        if (!loading) { onBindPaginatedViewHolder(row, position); }
        else if (!fetching)
        {
            fetching = true;
            // Posted: the page may arrive at once, and the list can't change while it is laid out.
            holder.itemView.post(this::fetchMoreItems);
        }
    }

    public void onFetchSuccess(List<T> items)
    {
        fetching = false;
        hasMore = items.size() >= getNumberPerPageForFetch();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void onFetchFail(CommandError error)
    {
        fetching = false;
        hasMore = false;
        notifyDataSetChanged();
        DialogUtil.showError(error);
    }

    /** A row that shows either its content or, as the loading row, its loading view. */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(View itemView) { super(itemView); }

        public abstract View getContentView();

        public abstract View getLoadingView();
    }
}
