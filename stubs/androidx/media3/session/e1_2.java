// Stand-in for media3-session's MediaSessionStub (shrunk name): sendSessionResult, which hands a
// command's result to the controller's callback.
package androidx.media3.session;

import android.os.RemoteException;
import androidx.media3.common.util.Log;

public final class e1_2
{
    public static void A(MediaSession.ControllerInfo controller, int seq, SessionResult result)
    {
        try {
            controller.getControllerCb().onSessionResult(seq, result);
        } catch (RemoteException e) {
            Log.w("MediaSessionStub", "Failed to send result to controller " + controller, e);
        }
    }
}
