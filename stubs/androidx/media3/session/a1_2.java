// Stand-in for a media3-session library-session task (shrunk name): it records the controller
// it was run for, with the session state it was given.
package androidx.media3.session;

public class a1_2
{
    public MediaSession.ControllerInfo controller;
    public Object state;

    public void b(MediaSession.ControllerInfo controller, Object state)
    {
        this.controller = controller;
        this.state = state;
    }
}
