package com.syrino.android.features.live.components

import com.syrino.android.ui.components.todo_base.BaseComponentModel

/** The loading state shown over a live broadcast until its meeting is joined. */
class LiveBroadcastLoadingModel : BaseComponentModel<LiveBroadcastLoadingModel>() {
    var isLoading = true
}
