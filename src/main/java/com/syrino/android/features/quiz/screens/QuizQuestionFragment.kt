package com.syrino.android.features.quiz.screens

import com.syrino.android.ui.fragments.MBFragment

/** One question of a quiz, at its "position" (no screen opens it yet). */
class QuizQuestionFragment : MBFragment()

/** The results of a member's quiz attempt, its "attempt_data" (no screen opens it yet). */
class QuizResultsFragment : MBFragment()
