// Stand-in for the display helper of VideoFrameReleaseHelper (media3-exoplayer keeps it
// package-private and without a listener in 1.4.1): told when the default display changes.
package androidx.media3.exoplayer.video;

import android.view.Display;
import androidx.annotation.Nullable;

public final class DisplayHelper
{
    public interface Listener
    {
        void onDefaultDisplayChanged(@Nullable Display defaultDisplay);
    }
}
