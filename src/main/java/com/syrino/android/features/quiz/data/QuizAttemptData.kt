package com.syrino.android.features.quiz.data

import java.io.Serializable

/** A member's attempt at a quiz, handed to its results screen. */
class QuizAttemptData : Serializable
