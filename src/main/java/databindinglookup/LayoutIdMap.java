package databindinglookup;

import java.util.HashMap;

/** Layout ids by "layout/name_0" tag for the app's data-binding layouts; the app has none. */
public final class LayoutIdMap
{
    private LayoutIdMap() {}

    public static final HashMap<String, Integer> ids = new HashMap<>(0);
}
