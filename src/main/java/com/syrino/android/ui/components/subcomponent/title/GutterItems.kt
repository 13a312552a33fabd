package com.syrino.android.ui.components.subcomponent.title

import android.view.View
import app.binding.factories.DeferredValueProvider
import com.syrino.android.databinding.TitleGutterIconBinding

/** The items a title bar's gutter shows, each in its [rootView]. */
class AvatarGutterItem(val model: AvatarGutterModel, val rootView: View)
class BadgeGutterItem(val model: BadgeGutterModel, val rootView: View)
class ButtonGutterItem(val model: ButtonGutterModel, val rootView: View)
/** An icon in the gutter: its view shows the model's icon. */
class IconGutterItem(val model: IconGutterModel, val rootView: View) {
    @Suppress("UNCHECKED_CAST")
    val binding by lazy(DeferredValueProvider(this, 6)) as Lazy<TitleGutterIconBinding>

    fun populate() = binding.root.setImageResource(model.icon)
}
class PersonGutterItem(val model: PersonGutterModel, val rootView: View)
class RichGutterItem(val rootView: View)
class TextGutterItem(val model: TextGutterModel, val rootView: View)
