/*
 * Turns a search result of type segment into the row model that the segment row draws. The title,
 * the custom field name taken from the support text, and a pluralized member count are built once
 * and shared by both subclasses. A segment whose custom field response type is BADGE also gets an
 * avatar from the result's avatar URL. Every other segment becomes a member-category row.
 */
package com.syrino.android.features.search.models

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.customfields.constants.CustomFieldResponseType
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.text.TextModel

/** A segment found by search: a badge or a member category. */
sealed class SearchResultSegmentModel {
    abstract val titleModel: TextModel
    abstract val customFieldNameModel: TextModel
    abstract val memberCountModel: TextModel

    companion object {
        /** The row of a "segment" search result: a badge segment shows its badge. */
        fun from(result: SearchResultData): SearchResultSegmentModel {
            val title = TextModel(result.title.toMNString())
            val fieldName = TextModel(result.supportText.toMNString())
            // The member count is passed twice: once to pick the plural form and once to fill the
            // number into it.
            val count = TextModel(MNString.fromPluralStringRes(R.plurals.member_count, result.memberCount, result.memberCount))
            // A null segment compares unequal to BADGE, so it falls through to the member-category
            // row.
            return if (result.segment?.customFieldResponseType == CustomFieldResponseType.BADGE)
                BadgeSegmentModel(title, fieldName, count, SingleAvatarModel(ImageModel.simpleAvatarImageModel(result.avatarUrl)))
            else MemberCategorySegmentModel(title, fieldName, count)
        }
    }

    data class BadgeSegmentModel(
        override val titleModel: TextModel,
        override val customFieldNameModel: TextModel,
        override val memberCountModel: TextModel,
        val singleAvatarModel: SingleAvatarModel,
    ) : SearchResultSegmentModel()

    data class MemberCategorySegmentModel(
        override val titleModel: TextModel,
        override val customFieldNameModel: TextModel,
        override val memberCountModel: TextModel,
    ) : SearchResultSegmentModel()
}
