/*
 * Supplies a list widget with the cover photo choices held by CoverPhotoDialog. The row count and
 * items come from dialog.photoNames, and each row shows the drawable at the same position in
 * dialog.photoResIds, so the two lists must stay the same length and order. Row views are recycled
 * through a CoverPhotoViewHolder kept as the view's tag.
 */
package com.syrino.android.features.profile.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrino.android.R;
import com.syrino.android.app.managers.AppUtil;

public final class CoverPhotoAdapter extends BaseAdapter
{
    public static final int defaultId = 0;

    private final CoverPhotoDialog dialog;

    public CoverPhotoAdapter(CoverPhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        return dialog.photoNames.size();
    }

    @Override
    public final Object getItem(int index) {
        return dialog.photoNames.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return defaultId;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        CoverPhotoViewHolder viewHolder;

        LayoutInflater inflater = AppUtil.getInflater();
        // A recycled view with no holder tag is not reused; a fresh row is inflated, so any other
        // tagless row view is replaced.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new CoverPhotoViewHolder();
            convertView = inflater.inflate(R.layout.cover_photo_item, parent, false);
            viewHolder.photoView = convertView.findViewById(R.id.photo_imageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CoverPhotoViewHolder) convertView.getTag();
        }

        CoverPhotoDialog dialog = this.dialog;
        String url = dialog.photoNames.get(position);
        // A position past the end of either list throws, which is why both lists must match in
        // size.
        int kcPhotoId = (int) dialog.photoResIds.get(position);

        viewHolder.photoView.setImageResource(kcPhotoId);
        viewHolder.photoView.setOnClickListener(new com.google.android.material.snackbar.o_2(this, url, 14));
        return convertView;
    }
}
