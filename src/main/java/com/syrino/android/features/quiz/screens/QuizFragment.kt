package com.syrino.android.features.quiz.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.quiz.ui.MultiActionLambda
import app.quiz.ui.QuizCardLoader
import app.quiz.ui.QuizEventHandler
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.eventBus
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.launch

/** A quiz of a course: its questions to tick; the button is enabled once one is ticked. Leaves when the quiz is updated. */
class QuizFragment : MBFragment() {
    val quizCard by lazy(QuizCardLoader(this))
    val buttonComponent by lazy { ButtonComponent(ButtonModel().apply { buttonText = MNString.fromStringRes(R.string.submit) }) }
    val viewModel = ViewModel()

    /** The quiz as a back press sees it: leaving with answers ticked (submit enabled) is confirmed first. */
    inner class ViewModel {
        val siloName: String get() = quizCard.title
        fun shouldShowAlertOnBackPress() = buttonComponent.model.isEnabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(requireContext()).apply { text = quizCard.title })
        val answers = quizCard.quizData.questions.map { CheckBox(requireContext()).apply { text = it } }
        answers.forEach { box ->
            box.setOnCheckedChangeListener { _, _ -> MultiActionLambda(this, 0).invoke(answers.any { it.isChecked }) }
            column.addView(box)
        }
        MultiActionLambda(this, 0).invoke(false)
        column.addView(buttonComponent.binding.root)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { eventBus.subscribe().collect { QuizEventHandler(this@QuizFragment)(it) } }
        }
        return column
    }

    fun show() = com.syrino.android.app.navigation.FragmentNavigator.showFragment(this)

    companion object {
        @JvmStatic fun create(card: CourseItemCard) = QuizFragment().apply { arguments = Bundle().apply { putSerializable("quiz_questions", card) } }
    }
}
