// STAND-IN for media3-exoplayer-hls's HlsMediaSource, which isn't served at 1.4.1.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/**
 * STAND-IN for media3-exoplayer-hls (not served at 1.4.1): its Factory builds a media source that
 * plays the URI as one progressive stream rather than reading an HLS playlist.
 */
public final class HlsMediaSource
{
    private HlsMediaSource() {}

    public static final class Factory
    {
        private final ProgressiveMediaSource.Factory factory;

        public Factory(DataSource.Factory dataSourceFactory)
        {
            factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public BaseMediaSource createMediaSource(MediaItem mediaItem)
        {
            return factory.createMediaSource(mediaItem);
        }
    }
}
