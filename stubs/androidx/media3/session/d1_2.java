// Stand-in for media3-session's task run on a MediaControllerImplBase (shrunk name).
package androidx.media3.session;

public interface d1_2
{
    void b(a0_2 controller);
}
