// Stand-in for media3-exoplayer's DefaultTrackSelector.OtherTrackInfo (shrunk name): a track of a
// type that is neither video, audio nor text, never adapted between.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.RendererCapabilities;

public final class d_2 extends DefaultTrackSelector.TrackInfo<d_2>
{
    private final int formatSupport;

    public d_2(int rendererIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters, int formatSupport)
    {
        super(rendererIndex, trackGroup, trackIndex);
        this.formatSupport = formatSupport;
    }

    /** 1 (SELECTION_ELIGIBILITY_FIXED) for a supported format, else 0. */
    @Override
    public int getSelectionEligibility()
    {
        return RendererCapabilities.getFormatSupport(formatSupport) == 4 ? 1 : 0;
    }

    @Override
    public boolean isCompatibleForAdaptationWith(d_2 other) { return false; }
}
