package com.syrino.android.ui.screens

import androidx.fragment.app.Fragment

/** A screen that stands in while the real one loads. */
class PlaceholderFragment : Fragment()
