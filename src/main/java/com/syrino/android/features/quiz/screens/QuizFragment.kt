package com.syrino.android.features.quiz.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.compose.DispatchingCallback
import app.handlers.BackNavigationConsumer
import app.quiz.ui.MultiActionLambda
import app.quiz.ui.QuizCardLoader
import app.quiz.ui.QuizEventHandler
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.eventBus
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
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
        // The back arrow asks first (DispatchingCallback 25) while answers are ticked.
        column.addView(TitleComponent(requireContext(), TitleModel(quizCard.title, IconGutterModel(android.R.drawable.ic_menu_revert),
            BackNavigationConsumer(DispatchingCallback(this, 25), 1))).rootView)
        val answers = quizCard.quizData.questions.map { CheckBox(requireContext()).apply { text = it } }
        answers.forEach { box ->
            box.setOnCheckedChangeListener { _, _ -> MultiActionLambda(this, 0).invoke(answers.any { it.isChecked }) }
            column.addView(box)
        }
        MultiActionLambda(this, 0).invoke(false)
        // The button outlives the screen's view: after a return it still sits in the old one.
        (buttonComponent.binding.root.parent as? ViewGroup)?.removeView(buttonComponent.binding.root)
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
