package com.syrino.android.features.aboutmegenerator.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The questions the About Me assistant asks to get a member started. */
class AboutMeQuestions(@SerializedName("questions") val questions: List<String> = emptyList()) : Serializable
