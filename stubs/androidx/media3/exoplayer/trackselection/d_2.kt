// Stand-in for media3-exoplayer's DefaultTrackSelector.OtherTrackInfo (shrunk name): a track of a
// type that is neither video, audio nor text, never adapted between. TrackInfo is private to
// DefaultTrackSelector in the source (package-private in the class file), hence the suppression.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package androidx.media3.exoplayer.trackselection

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.RendererCapabilities

class d_2(
    rendererIndex: Int,
    trackGroup: TrackGroup,
    trackIndex: Int,
    parameters: DefaultTrackSelector.Parameters,
    private val formatSupport: Int,
) : DefaultTrackSelector.TrackInfo<d_2>(rendererIndex, trackGroup, trackIndex) {
    /** 1 (SELECTION_ELIGIBILITY_FIXED) for a format the renderer handles (4), else 0. */
    override fun getSelectionEligibility() = if (RendererCapabilities.getFormatSupport(formatSupport) == 4) 1 else 0

    override fun isCompatibleForAdaptationWith(otherInfo: d_2) = false
}
