/*
 * A layout inflater built from the view group's own context.
 */
package com.syrino.android.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

val ViewGroup.inflater: LayoutInflater get() = LayoutInflater.from(context)
