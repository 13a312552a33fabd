package com.syrino.android.features.quiz.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An answer of a quiz question; no screen of the app shows it yet. */
class QuizAnswerComponent(val rootView: View)

/** A quiz's results, listed by [createQuizResultsComponentAdapter]; no screen of the app shows it yet. */
class QuizResultsComposite(val rootView: View, private val adapter: RecyclerView.Adapter<*>) {
    fun createQuizResultsComponentAdapter() = adapter
}
