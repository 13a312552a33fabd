package com.syrino.android.app.component.searchbar

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A search field; each change of its text goes to [onQuery]. */
class SearchBarModel(val onQuery: MNConsumer<String>) {
    var searchTerm = ""
}

class SearchBarComponent(model: SearchBarModel) : BaseComponent<SearchBarComponent, SearchBarModel>(model) {
    private val field = EditText(MBApplication.mainActivity ?: MBApplication.context)
    override val layoutResource: Int get() = 0

    init {
        field.doAfterTextChanged { model.searchTerm = it.toString(); model.onQuery.accept(model.searchTerm) }
        attachRootView(field)
    }

    override fun onPopulateView() {}
}
