// Stand-in for media3-session's MediaSessionImpl under its shrunk name and member names.
package androidx.media3.session;

public class r0
{
    /** The session. */
    public MediaSession k;
    /** The session's callback. */
    public MediaSession.Callback e;
    /** The state handed to library tasks. */
    public Object s;

    /** resolveControllerInfoForCallback: the controller the callback is told about. */
    public MediaSession.ControllerInfo y(MediaSession.ControllerInfo controller) { return controller; }

    /** isReleased: a stand-in session is never released. */
    public boolean o() { return false; }
}
