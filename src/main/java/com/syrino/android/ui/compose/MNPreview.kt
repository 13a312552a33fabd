package com.syrino.android.ui.compose

import androidx.compose.ui.tooling.preview.Preview

/** The app's preview annotation. */
@Preview
annotation class MNPreview
