package com.syrino.android.features.chat.compose.models

import com.syrino.android.app.models.strings.MNString

/** What an empty chat shows: a title and a line below it. */
data class ChatEmptyStateModel(val title: MNString, val message: MNString)
