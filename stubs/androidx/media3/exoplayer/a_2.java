// Stand-in for a merged ExoPlayerImpl lambda (shrunk name) holding the player whose metadata
// listeners are told about.
package androidx.media3.exoplayer;

public final class a_2
{
    public final ExoPlayer a;

    public a_2(ExoPlayer a) { this.a = a; }
}
