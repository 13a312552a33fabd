// Stand-ins for media3-decoder's SimpleDecoder and SimpleDecoderOutputBuffer, as the app's merged
// code names them: a decoder whose released output buffers are cleared and kept for reuse.
package decoder

import androidx.media3.decoder.DecoderOutputBuffer

class DecodedOutputBuffer(private val owner: DecoderOutputBuffer.Owner<DecoderOutputBuffer>) : DecoderOutputBuffer() {
    override fun release() = owner.releaseOutputBuffer(this)
}

class BufferedDecoder {
    val availableOutputBuffers = ArrayDeque<DecodedOutputBuffer>()

    fun releaseOutputBuffer(outputBuffer: DecodedOutputBuffer) {
        outputBuffer.clear()
        availableOutputBuffers.addLast(outputBuffer)
    }
}
