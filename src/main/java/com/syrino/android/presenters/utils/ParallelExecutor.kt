package com.syrino.android.presenters.utils

import app.actions3.DispatchAction
import java.util.concurrent.atomic.AtomicInteger
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber

/** Runs tasks side by side: onComplete once all are done, or onError at the first required task that fails. */
class ParallelExecutor {
    /** body gets the action that marks the task done and the consumer that fails it. */
    class ParallelTask(val name: String, val required: Boolean, val body: MNBiConsumer<in MNAction, in MNConsumer<CommandError>>)

    private val tasks = mutableListOf<ParallelTask>()

    fun addTask(task: ParallelTask) {
        tasks += task
    }

    fun execute(onComplete: MNAction, onError: MNConsumer<in CommandError>) {
        val pending = AtomicInteger(tasks.size)
        var failed = false
        if (tasks.isEmpty()) return onComplete.run()
        for (task in tasks.toList()) task.body.accept(MNAction { if (!failed) DispatchAction(pending, onComplete, 12).run() }, MNConsumer { error ->
            Timber.w("%s failed: %s", task.name, error.message)
            if (!task.required) { if (!failed) DispatchAction(pending, onComplete, 12).run() }
            else if (!failed) { failed = true; onError.accept(error) }
        })
    }
}
