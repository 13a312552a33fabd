package com.syrino.android.features.settings.components

/** The model of a label row in settings. */
class SettingsLabelModel
