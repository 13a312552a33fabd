package com.syrino.android.features.feed.cards.post.course

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A course item of a space: a quiz, its title and its questions. */
class CourseItemCard(@SerializedName("title") val title: String = "", @SerializedName("quiz") val quizData: QuizData = QuizData()) : Serializable {
    class QuizData(@SerializedName("post_id") val postId: Long = 0, @SerializedName("questions") val questions: List<String> = emptyList()) : Serializable

    companion object {
        @JvmStatic fun empty() = CourseItemCard()
    }
}
