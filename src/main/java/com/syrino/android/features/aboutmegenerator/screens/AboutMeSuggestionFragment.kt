/*
 * Builds a plain vertical form in code: one label and one text field per question, then a button.
 * Pressing the button takes the trimmed non-empty answers and joins them with single spaces into
 * User.current()'s introduction text. It then returns their count as the fragment result and goes
 * back. The questions come lazily from an ActionDispatcher call, on first use in onCreateView.
 */
package com.syrino.android.features.aboutmegenerator.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.actions3.ActionDispatcher
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.ui.fragments.MBFragment

/**
 * The About Me assistant: the member answers its questions and "Use" makes the answers their About Me
 * text (not saved until the profile is); the number of answers used is handed back.
 */
class AboutMeSuggestionFragment : MBFragment() {
    private val questions by lazy { ActionDispatcher(this, 9)() as AboutMeQuestions }
    var isSubmitting = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // map keeps each field in question order so the click handler can read the fields later;
        // each question's label is added to the column before its field.
        val answers = questions.questions.map { question ->
            column.addView(TextView(context).apply { text = question })
            EditText(context).also { column.addView(it) }
        }
        column.addView(Button(context).apply {
            setText(R.string.use_answers)
            setOnClickListener {
                // Blank answers are dropped, so three questions with one left empty give two
                // joined parts and a result of 2.
                val used = answers.map { it.text.toString().trim() }.filter { it.isNotEmpty() }
                User.current().introductionText = used.joinToString(" ")
                FragmentNavigator.setFragmentResult(this@AboutMeSuggestionFragment, used.size.toLong())
                FragmentNavigator.handleBackPressed()
            }
        })
        return column
    }

    companion object {
        fun create(questions: AboutMeQuestions) = AboutMeSuggestionFragment().apply { arguments = Bundle().apply { putSerializable("questions", questions) } }
    }
}
