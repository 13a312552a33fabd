package com.syrino.android.features.customfields.constants

/** The kind of answer a custom field takes. */
enum class CustomFieldResponseType { TEXT, BADGE }
