// Stand-in for media3-session's MediaSession.ControllerCb (shrunk name), with the callback used.
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.RemoteException;

public interface o0_2
{
    void onSessionActivityChanged(int seq, PendingIntent sessionActivity) throws RemoteException;
}
