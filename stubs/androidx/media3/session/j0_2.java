// Stand-in for media3-session's MediaLibrarySessionImpl (shrunk name): the library root request.
package androidx.media3.session;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class j0_2 extends r0
{
    /** onGetLibraryRootOnHandler: with no library callback here, the request is not supported (-6). */
    public ListenableFuture<LibraryResult<androidx.media3.common.MediaItem>> I(MediaSession.ControllerInfo controller, MediaLibraryService.LibraryParams params)
    {
        return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_NOT_SUPPORTED));
    }
}
