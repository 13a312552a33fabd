/*
 * Supplies the QuizFragment's course item card from its "quiz_questions" argument, with
 * CourseItemCard.empty() passed as the default.
 */
package app.quiz.ui

import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.quiz.screens.QuizFragment

class QuizCardLoader(
    private val frag: QuizFragment
) : () -> CourseItemCard {

    override fun invoke(): CourseItemCard {
        val defaultVal = CourseItemCard.empty()
        return frag.getArgumentSafe("quiz_questions", defaultVal) as CourseItemCard
    }
}
