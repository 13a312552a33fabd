/*
 * Builds an introduction editor from a text field bound to the current User's introduction text
 * and a button that fetches About Me questions in the fragment's lifecycle scope. When a result
 * comes back to this fragment, the field is reloaded from the User, so any change made there while
 * away shows.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.aboutmegenerator.service.AboutMeServiceImpl
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestions
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.ButtonView
import kotlinx.coroutines.launch
import java.io.Serializable

/** Where a member writes their introduction (About Me), with the About Me assistant's "Get me started". */
class AddIntroFragment : MBFragment() {
    private var field: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        // Every edit is written straight to User.current(), so the User, not the field, holds the
        // text.
        field = EditText(context).apply { setHint(R.string.about_me_hint); setText(User.current().introductionText); doAfterTextChanged { User.current().introductionText = it.toString() } }
        val button = ButtonView(context, ButtonModel().apply { buttonText = MNString.fromStringRes(R.string.get_me_started) })
        // The button is disabled before the fetch starts so it cannot be launched twice, and the
        // coroutine is handed the button itself.
        button.model.onClickHandler = {
            button.isEnabled = false
            lifecycleScope.launch { FetchIntroQuestionsCoroutine(this@AddIntroFragment, GetAboutMeQuestionsImpl(AboutMeServiceImpl()), button)() }
        }
        addView(field)
        addView(button)
    }

    /** Opens the assistant with its questions, or tells that they could not be had; onComplete runs either way. */
    suspend fun fetchAboutMeQuestions(getAboutMeQuestions: GetAboutMeQuestions, onComplete: MNAction) {
        // On success the assistant opens expecting a result, which lands in onFragmentResult. On
        // failure a try-again toast shows.
        when (val result = getAboutMeQuestions()) {
            is SimpleResult.Success -> FragmentNavigator.showFragmentForResult(AboutMeSuggestionFragment.create(result.data))
            is SimpleResult.Failure -> ToastUtil.showError(R.string.error_try_again)
        }
        // Runs after either branch, so the caller can restore its state whatever the outcome.
        onComplete.run()
    }

    override fun onFragmentResult(requestId: String, result: Serializable?) {
        // Reads the text back from the User, because the field is not told of changes made
        // elsewhere. Before onCreateView has run, field is null and nothing happens.
        field?.setText(User.current().introductionText)
    }
}
