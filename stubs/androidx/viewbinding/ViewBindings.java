package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** STAND-IN for androidx.viewbinding's lookup helper (a Google Maven AAR, not served here). */
public final class ViewBindings
{
    private ViewBindings() {}

    /** The first view with the id among rootView's descendants (not rootView itself), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id)
    {
        if (!(rootView instanceof ViewGroup)) { return null; }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) { return (T) found; }
        }
        return null;
    }
}
