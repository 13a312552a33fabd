/*
 * Collects buffered text into tokens, each paired with a position the caller passes when flushing.
 */
package tokenizer

class Tokenizer(input: String) {
    var index = 0
    var inQuotes = false
    var escaped = false
    val buffer = StringBuilder()
    val tokens = mutableListOf<Pair<String, Int>>()

    fun flushToken(i: Int) {
        // Repeated flushes add no empty tokens.
        if (buffer.isNotEmpty()) {
            tokens.add(buffer.toString() to i)
            buffer.clear()
        }
    }
}
