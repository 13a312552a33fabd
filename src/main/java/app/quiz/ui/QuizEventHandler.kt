/*
 * Reacts to realtime events for a QuizFragment: a QuizUpdatedEvent whose quizId matches the shown
 * quiz's post id triggers back navigation, and every other event is ignored.
 */
package app.quiz.ui

import com.syrino.android.app.events.Event
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.quiz.realtime.QuizUpdatedEvent
import com.syrino.android.features.quiz.screens.QuizFragment

class QuizEventHandler(
    private val fragment: QuizFragment
) {

    suspend operator fun invoke(event: Event) {
        if (event !is QuizUpdatedEvent) return
        if (event.quizId != fragment.quizCard.quizData.postId) return

        // The shown quiz was updated, navigate backwards
        FragmentNavigator.handleBackPressed()
    }

}
