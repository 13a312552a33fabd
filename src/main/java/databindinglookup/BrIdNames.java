package databindinglookup;

import android.util.SparseArray;

/** The data-binding variable names by BR id; the app declares none, so only BR._all (0). */
public final class BrIdNames
{
    private BrIdNames() {}

    public static final SparseArray<String> names = new SparseArray<>(1);

    static { names.put(0, "_all"); }
}
