package com.syrino.android.features.content.shared

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.data.BaseDraft
import com.syrino.android.ui.components.todo_base.BaseComponentModel

/** The comment composer bar's draft and its upload, in percent. */
class ComposerBarModel(val draft: BaseDraft = BaseDraft()) : BaseComponentModel<ComposerBarModel>() {
    var uploadPercent = 0
        private set
    val uploadProgress = MNConsumer<Int> { uploadPercent = it; markDirty() }
}
