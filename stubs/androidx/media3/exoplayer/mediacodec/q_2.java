// Stand-in for media3-exoplayer's package-private MediaCodecUtil.ScoreProvider (shrunk name):
// scores a codec for a format.
package androidx.media3.exoplayer.mediacodec;

import androidx.annotation.Nullable;

public interface q_2
{
    int c(@Nullable Object codecInfo);
}
