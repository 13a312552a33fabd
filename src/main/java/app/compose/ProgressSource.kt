package app.compose

import kotlinx.coroutines.channels.Channel

/** The progress events of one predictive back gesture, read once by [ProgressCollector]. */
class ProgressSource {
    val channel = Channel<Unit>(Channel.BUFFERED)
}
