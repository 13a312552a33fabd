package app.compose

import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

class ProgressCollector(
    private val source: ProgressSource,
    private val collector: suspend (Flow<Unit>) -> Unit,
) {
    suspend fun collect() {
        // Set once the collector has run the progress flow to its end
        var complete = false
        val flow = source.channel
            .consumeAsFlow()
            .onCompletion {
                complete = true
            }
        collector(flow)
        // Throws IllegalStateException if the collector returns without ever running the flow, for
        // example by never collecting it.
        check(complete) { "You must collect the progress flow" }
    }
}
