/*
 * Shows the prompts of one AdvertisementCard as RecyclerView rows: one row per prompt when the
 * card has several, otherwise a single row with the first prompt. onBindViewHolder resolves the
 * prompt, sizes and spaces the row by position, paints colours, shows or removes the header image,
 * medal, title and description, then builds one of two call-to-action variants from
 * callToActionStyle. ViewHolder caches the view lookups made once per inflated row. The card sits
 * in a public field that updateModels replaces without notifying the RecyclerView of any change.
 */
package com.syrino.android.features.carousel.adapters;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.media3.ui.s_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.o_2;
import com.syrino.android.R;
import com.syrino.android.app.managers.Config;
import com.syrino.android.app.models.colors.MNColor;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.data.json.PromptData;
import com.syrino.android.extensions.ColorPainter;
import com.syrino.android.extensions.ContextKt;
import com.syrino.android.extensions.MNColorKt;
import com.syrino.android.extensions.ViewKt;
import com.syrino.android.features.feed.models.AdvertisementCard;
import com.syrino.android.ui.fragments.MBFragment;
import com.syrino.android.ui.utils.ViewHelper;
import com.syrino.android.ui.views.AsyncCircularImageView;
import com.syrino.android.ui.views.AsyncRoundedImageView;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.ui.views.IconView;

import org.apache.commons.lang3.StringUtils;

public class AdvertisementCardAdapter extends RecyclerView.Adapter<AdvertisementCardAdapter.ViewHolder>
{
    /**
     * Read on every count and bind call, so swapping it changes what the next bind shows.
     */
    public AdvertisementCard advertisementCard;

    public AdvertisementCardAdapter(AdvertisementCard card)
    {
        updateModels(card);
    }

    /**
     * Uses the same choice as onBindViewHolder: position is ignored when the card has a single
     * prompt.
     */
    public PromptData getItem(int position)
    {
        if (this.advertisementCard.hasMultiplePrompts()) {
            return this.advertisementCard.getPromptAt(position);
        }

        return this.advertisementCard.getFirstPrompt();
    }

    @Override
    public int getItemCount()
    {
        // A card without multiple prompts always yields exactly one row.
        return this.advertisementCard.hasMultiplePrompts() ? this.advertisementCard.getPromptSetSize() : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Fragment captured at bind time and handed to the dismiss listener.
        MBFragment fragment = FragmentNavigator.getCurrentFragment();
        Context context     = holder.itemView.getContext();
        PromptData prompt;
        FrameLayout containerLayout = holder.containerLayout;
        RelativeLayout adLayout = holder.adLayout;

        if (this.advertisementCard.hasMultiplePrompts()) {
            prompt = this.advertisementCard.getPromptAt(position);
            // These are dimension resource ids, not pixels: 15dp above the first row and 5dp above
            // the rest, 15dp below the last row and none below the others.
            int topLevelLayoutMarginTop = position == 0 ? R.dimen.pixel_15dp : R.dimen.pixel_5dp;
            int topLevelLayoutMarginBottom = position == this.advertisementCard.getPromptSetSize() - 1 ? R.dimen.pixel_15dp : R.dimen.pixel_0dp;
            int topLevelLayoutMarginRight = R.dimen.pixel_0dp;
            int topLevelLayoutMarginLeft = R.dimen.pixel_0dp;
            // Width starts at screen width minus 15dp and is adjusted by position; with three
            // prompts, row 0 stays at width − 15dp, row 1 drops to width − 25dp and row 2 grows to
            // width − 10dp.
            int layoutWidth = Config.getScreenWidth() - ContextKt.resolveDimen(context, R.dimen.pixel_15dp);
            if (position == 0 || position == this.advertisementCard.getPromptSetSize() - 1) {
                if (position == this.advertisementCard.getPromptSetSize() - 1) {
                    layoutWidth += ContextKt.resolveDimen(context, R.dimen.pixel_5dp);
                } else if (this.advertisementCard.getPromptSetSize() == 1) {
                    layoutWidth += ContextKt.resolveDimen(context, R.dimen.pixel_15dp);
                }
            } else {
                layoutWidth -= ContextKt.resolveDimen(context, R.dimen.pixel_10dp);
            }
            ViewHelper.alterViewDimensions(containerLayout, layoutWidth, null);
            ViewHelper.alterMarginsRes(adLayout,
                    topLevelLayoutMarginTop,
                    topLevelLayoutMarginBottom,
                    topLevelLayoutMarginRight,
                    topLevelLayoutMarginLeft
            );
        } else {
            prompt = this.advertisementCard.getFirstPrompt();
            // A lone prompt fills the parent width with 15dp above and below and zero side
            // margins.
            ViewHelper.alterViewDimensions(containerLayout, ViewGroup.LayoutParams.MATCH_PARENT, null);
            ViewHelper.alterMarginsRes(adLayout,
                    R.dimen.pixel_15dp,
                    R.dimen.pixel_15dp,
                    R.dimen.pixel_0dp,
                    R.dimen.pixel_0dp
            );
        }

        MNColor backgroundColor = prompt.getBackgroundColor();
        ColorPainter.paintBackground(adLayout, backgroundColor);

        MNColor titleTextColor = prompt.getTitleColor();
        ImageView dismissButton = holder.adDismissPromptButton;
        // The dismiss button is tinted with the title colour, the same colour the title text gets
        // further down.
        ColorPainter.paintColor(dismissButton, titleTextColor);
        dismissButton.setOnClickListener(new s_2(this, fragment, prompt, holder, 1));

        // Holds a pixel value from resolveDimen: 15dp by default, raised to 50dp when a medal is
        // shown, and used below as the text offset.
        int textTopMarginRes = ContextKt.resolveDimen(context, R.dimen.pixel_15dp);

        AsyncRoundedImageView imageView = holder.adImageView;
        FrameLayout imageBorderView = holder.adMedalLayout;
        // With neither a header image nor a header colour, both the image and the medal frame are
        // removed, so no medal appears without a header.
        if (!prompt.hasHeaderImage() && !prompt.hasHeaderColor()) {
            ViewHelper.removeViews(imageView, imageBorderView);
        } else {
            ViewHelper.showViews(imageView);
            // An image URL takes precedence when a header colour is also present.
            if (prompt.hasHeaderImage()) {
                imageView.load(prompt.headerImageURL);
            } else {
                imageView.setImageDrawable(new ColorDrawable(prompt.getHeaderColor().get(holder)));
            }
            imageView.mutateBackground(true);
            imageView.setCornerRadius(ContextKt.resolveDimen(context, R.dimen.pixel_3dp),
                    ContextKt.resolveDimen(context, R.dimen.pixel_3dp),
                    0.0F,
                    0.0F
            );
            // A medal pushes the text down to 50dp, and its frame is painted with the card
            // background colour.
            if (StringUtils.isNotBlank(prompt.medalImageURL)) {
                textTopMarginRes = ContextKt.resolveDimen(context, R.dimen.pixel_50dp);
                ViewHelper.showViews(imageBorderView);
                ColorPainter.paintBackground(imageBorderView, backgroundColor);
                AsyncCircularImageView medalImage = holder.adMedalImage;
                medalImage.load(prompt.medalImageURL);
            } else {
                ViewHelper.removeViews(imageBorderView);
            }
        }

        CustomTextView titleTextView = holder.adTitleTextView;

        // Only one text view gets the offset: with a title, the title takes textTopMarginRes and
        // the description 0; without one, the description takes it plus 6dp, for example 15dp +
        // 6dp = 21dp without a medal or 56dp with one.
        if (StringUtils.isNotBlank(prompt.getTitle())) {
            ViewHelper.alterMargins(titleTextView, null, null, textTopMarginRes, null);
            ViewHelper.alterMargins(holder.adDescriptionTextView, null, null, 0, null);
        } else {
            CustomTextView descriptionTextView = holder.adDescriptionTextView;
            ViewHelper.alterMargins(descriptionTextView,
                    null,
                    null,
                    textTopMarginRes + ContextKt.resolveDimen(context, R.dimen.pixel_6dp),
                    null
            );
        }
        titleTextView.setTextAndHideIfEmpty(prompt.getTitle());
        titleTextView.setTextColor(prompt.getTitleColor().get(holder));
        CustomTextView descriptionTextView = holder.adDescriptionTextView;
        descriptionTextView.setTextAndHideIfEmpty(prompt.text);
        descriptionTextView.setTextColor(prompt.getTextColor().get(holder));

        // One listener serves both the text button and the plus image; the prompt is stored as a
        // tag on the text view or on the plus image.
        o_2 listener = new o_2(this, prompt, 1);
        LinearLayout button = holder.adActionButtonLayout;
        FrameLayout buttonImageLayout = holder.adButtonImageLayout;
        // Both variants are removed first because holders are recycled; each branch then shows
        // only its own view, so a row never keeps the previous prompt's button.
        ViewHelper.removeViews(button, buttonImageLayout);
        // A switch on a String throws NullPointerException when callToActionStyle is null; the
        // default arm, though written first, runs only when no named case matches.
        switch (prompt.callToActionStyle) {
            default -> {
                // Blank call-to-action text leaves the row with no action button.
                if (StringUtils.isBlank(prompt.callToActionText)) {
                    ViewHelper.removeViews(button);
                } else {
                    ViewHelper.showViews(button);
                    Drawable drawable = button.getBackground();
                    ColorPainter.paintColor(drawable, prompt.getCallToActionColor().get(holder));
                    IconView actionIcon = holder.adActionButtonIcon;
                    // The icon is shown only for the external_text style and takes the
                    // call-to-action text colour.
                    if (prompt.isAnyCTAStyle("external_text")) {
                        ViewHelper.showViews(actionIcon);
                        ColorPainter.paintColor(actionIcon, prompt.getCallToActionTextColor().get(holder));
                    } else {
                        ViewHelper.removeViews(actionIcon);
                    }
                    String promptTextString = prompt.callToActionText;
                    CustomTextView promptTextView = holder.adActionButtonTextView;
                    promptTextView.setText(promptTextString);
                    promptTextView.setTextColor(prompt.getCallToActionTextColor().get(holder));
                    promptTextView.setTag(prompt);
                    button.setOnClickListener(listener);
                }
            }
            // Plus styles replace the text button with a sized image target using the add icon.
            case "plus", "circled_plus", "squared_plus" -> {
                ViewHelper.showViews(buttonImageLayout);
                Point size;
                // circled_plus is 80×80dp, squared_plus is 130×80dp and plain plus is 32×32dp.
                switch (prompt.callToActionStyle) {
                    case "circled_plus" -> size = new Point(ContextKt.resolveDimen(context, R.dimen.pixel_80dp), ContextKt.resolveDimen(context, R.dimen.pixel_80dp));
                    case "squared_plus" -> size = new Point(ContextKt.resolveDimen(context, R.dimen.pixel_130dp), ContextKt.resolveDimen(context, R.dimen.pixel_80dp));
                    default -> size = new Point(ContextKt.resolveDimen(context, R.dimen.pixel_32dp), ContextKt.resolveDimen(context, R.dimen.pixel_32dp));
                }
                ViewHelper.alterViewDimensions(buttonImageLayout, size.x, size.y);

                Drawable backgroundDrawable;
                // Plain plus gets a null background, which also clears a dashed outline left on a
                // recycled holder.
                switch (prompt.callToActionStyle) {
                    case "circled_plus" -> backgroundDrawable = ViewKt.resolveDrawable(holder.itemView, R.drawable.dashed_circle);
                    case "squared_plus" -> backgroundDrawable = ViewKt.resolveDrawable(holder.itemView, R.drawable.dashed_rectangle_rounded);
                    default -> backgroundDrawable = null;
                }
                buttonImageLayout.setBackground(backgroundDrawable);

                ImageView downwardArrow = holder.adDownwardArrowView;
                downwardArrow.setImageResource(R.drawable.add_32);
                ColorPainter.paint(downwardArrow, MNColorKt.ifDarkLight(R.color.white, R.color.semantic_placeholder));
                downwardArrow.setTag(prompt);
                downwardArrow.setOnClickListener(listener);
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated against the parent for LayoutParams but not attached, since the RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.advertisement_card_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only replaces the field; the RecyclerView sees the new card when rows are next counted or
     * bound.
     */
    public void updateModels(AdvertisementCard card)
    {
        this.advertisementCard = card;
    }

    /**
     * Looks each view up once per inflated row so binding does not search the tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public final FrameLayout containerLayout;
        public final RelativeLayout adLayout;
        public final AsyncRoundedImageView adImageView;
        public final FrameLayout adMedalLayout;
        public final AsyncCircularImageView adMedalImage;
        public final ImageView adDismissPromptButton;
        public final CustomTextView adTitleTextView;
        public final CustomTextView adDescriptionTextView;
        public final LinearLayout adActionButtonLayout;
        public final CustomTextView adActionButtonTextView;
        public final IconView adActionButtonIcon;
        public final FrameLayout adButtonImageLayout;
        public final ImageView adDownwardArrowView;

        /**
         * findViewById returns null for an id absent from advertisement_card_layout, and binding
         * would then fail on the first use of that field.
         */
        public ViewHolder(View view)
        {
            super(view);
            this.containerLayout = view.findViewById(R.id.container_layout);
            this.adLayout = view.findViewById(R.id.ad_layout);
            this.adImageView = view.findViewById(R.id.ad_image_view);
            this.adMedalLayout = view.findViewById(R.id.ad_medal_layout);
            this.adMedalImage = view.findViewById(R.id.ad_medal_image);
            this.adDismissPromptButton = view.findViewById(R.id.ad_dismiss_prompt_button);
            this.adTitleTextView = view.findViewById(R.id.ad_title_text_view);
            this.adDescriptionTextView = view.findViewById(R.id.ad_description_text_view);
            this.adActionButtonLayout = view.findViewById(R.id.ad_action_button_layout);
            this.adActionButtonTextView = view.findViewById(R.id.ad_action_button_text_view);
            this.adActionButtonIcon = view.findViewById(R.id.ad_action_button_icon);
            this.adButtonImageLayout = view.findViewById(R.id.ad_button_image_layout);
            this.adDownwardArrowView = view.findViewById(R.id.ad_downward_arrow_view);
        }
    }
}
