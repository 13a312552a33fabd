package androidx.databinding;

import android.view.View;

/** STAND-IN for androidx.databinding's binding base (databinding-runtime, not served here). */
public abstract class ViewDataBinding
{
    private final View root;

    protected ViewDataBinding(View root) { this.root = root; }

    public View getRoot() { return root; }
}
