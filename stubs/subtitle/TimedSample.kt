// Stand-in for media3-extractor's private SubtitleExtractor.Sample, as the app's merged code
// names it: encoded cues and the time (us) they start at.
package subtitle

class TimedSample(@JvmField val timeUs: Long, @JvmField val data: ByteArray)
