// Stand-in for a merged androidx.core ActivityCompat lambda (shrunk name): tells the platform
// that the shared elements are ready.
package androidx.core.app;

public final class d_2
{
    public static void a(android.app.SharedElementCallback.OnSharedElementsReadyListener listener)
    {
        listener.onSharedElementsReady();
    }
}
