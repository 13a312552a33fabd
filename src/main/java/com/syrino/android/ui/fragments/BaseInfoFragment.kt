package com.syrino.android.ui.fragments

/** A screen of information about a space. */
abstract class BaseInfoFragment : MBFragment()
