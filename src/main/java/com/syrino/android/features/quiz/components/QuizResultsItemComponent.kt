package com.syrino.android.features.quiz.components

import android.view.View
import com.syrino.android.ui.components.ViewComponent

/** One answer on a quiz's results (no screen shows it yet). */
class QuizResultsItemComponent(view: View) : ViewComponent<View>(view)
