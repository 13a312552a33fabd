package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber

/** Runs tasks one after another: onComplete after the last, or onError at the first required task that fails. */
class ChainedExecutor {
    /** body gets the action that starts the next task and the consumer that fails this one. */
    class ChainedTask(val name: String, val required: Boolean, val body: MNBiConsumer<in MNAction, *>)

    private val tasks = mutableListOf<ChainedTask>()

    fun addTask(task: ChainedTask) {
        tasks += task
    }

    fun execute(onComplete: MNAction, onError: MNConsumer<in CommandError>) = run(0, onComplete, onError)

    @Suppress("UNCHECKED_CAST")
    private fun run(index: Int, onComplete: MNAction, onError: MNConsumer<in CommandError>) {
        val task = tasks.getOrNull(index) ?: return onComplete.run()
        Timber.d(task.name)
        val next = MNAction { run(index + 1, onComplete, onError) }
        (task.body as MNBiConsumer<MNAction, MNConsumer<CommandError>>).accept(next, MNConsumer { error ->
            Timber.w("%s failed: %s", task.name, error.message)
            if (task.required) onError.accept(error) else next.run()
        })
    }
}
