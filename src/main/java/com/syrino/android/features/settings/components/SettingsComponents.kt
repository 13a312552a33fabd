package com.syrino.android.features.settings.components

import android.view.View
import com.syrino.android.ui.components.ViewComponent

// Legacy settings rows no screen of the app shows yet: each is its view, read through its binding.
class SettingsEditComponent(view: View) : ViewComponent<View>(view)
class SettingsLabelComponent(view: View) : ViewComponent<View>(view)
class SettingsSwitchCardComponent(view: View) : ViewComponent<View>(view)
class SettingsSwitchComponent(view: View) : ViewComponent<View>(view)
