package com.syrino.android.extensions

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.data.json.MemberData

/** What the member is where [spaceContext] shows them: a member of its space, or of the network. */
@Suppress("UnusedReceiverParameter")
fun MemberData.getAttributionTitle(spaceContext: SpaceContext): MNString =
    if (spaceContext.name.isBlank()) MNString.fromStringRes(R.string.member) else MNString.fromStringRes(R.string.member_of_template, spaceContext.name)
