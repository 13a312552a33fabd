/*
 * Pairs a reflected method with a flag requiring a user session.
 */
package app.deeplink

import java.lang.reflect.Method

data class LinkNodeEntry(val method: Method, val requireSession: Boolean)
