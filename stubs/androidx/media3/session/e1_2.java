// Stand-in for media3-session's MediaSessionStub (shrunk name): sendSessionResult, keeping the
// last result sent per controller.
package androidx.media3.session;

import java.util.HashMap;
import java.util.Map;

public final class e1_2
{
    public static final Map<MediaSession.ControllerInfo, SessionResult> results = new HashMap<>();

    public static void A(MediaSession.ControllerInfo controller, int seq, SessionResult result)
    {
        results.put(controller, result);
    }
}
