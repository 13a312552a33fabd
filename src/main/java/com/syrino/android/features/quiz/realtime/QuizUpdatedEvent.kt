package com.syrino.android.features.quiz.realtime

import com.syrino.android.app.events.Event

/** The quiz [quizId] was changed by its author. */
class QuizUpdatedEvent(val quizId: Long) : Event()
