package androidx.viewbinding;

import android.view.View;

/** STAND-IN for androidx.viewbinding (a Google Maven AAR, not served here): a generated binding's root. */
public interface ViewBinding
{
    View getRoot();
}
