// Stand-in for media3-session's MediaLibrarySessionImpl (shrunk name): the library root request,
// answered by the library session's callback.
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import com.google.common.util.concurrent.ListenableFuture;

public class j0_2 extends r0
{
    /** onGetLibraryRootOnHandler. */
    public ListenableFuture<LibraryResult<MediaItem>> I(MediaSession.ControllerInfo browser, MediaLibraryService.LibraryParams params)
    {
        return ((MediaLibraryService.MediaLibrarySession.Callback) e).onGetLibraryRoot((MediaLibraryService.MediaLibrarySession) k, y(browser), params);
    }
}
