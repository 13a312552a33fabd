package com.syrino.android.ui.views

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import com.syrino.android.app.component.button.ButtonModel

/** A button view drawn from a [ButtonModel]; updateModel ends its spinner and redraws it. */
open class ButtonView @JvmOverloads constructor(context: Context, val model: ButtonModel = ButtonModel()) : AppCompatButton(context) {
    init {
        setOnClickListener { model.onClickHandler?.invoke() }
        updateModel()
    }

    fun updateModel() {
        model.isLoading = false
        text = model.buttonText.get(context)
        isEnabled = model.isEnabled
    }
}
