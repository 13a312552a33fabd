package te

import android.os.Bundle

/** The bundle's entries as a mutable map, in key order of the bundle. */
@Suppress("DEPRECATION")
fun bundleToMap(bundle: Bundle): MutableMap<String, Any?> = bundle.keySet().associateWithTo(LinkedHashMap()) { bundle.get(it) }
