package com.syrino.android.features.profile.screens;

import android.widget.ImageView;

/** A cover photo row's views, kept in the row's tag. */
final class CoverPhotoViewHolder
{
    ImageView photoView;
}
