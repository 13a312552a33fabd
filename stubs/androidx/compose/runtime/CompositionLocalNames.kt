// The runtime's former name for building a composition-local map over a parent map, as the app's
// code calls it; runtime 1.7 names it updateCompositionMap (library-internal).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.runtime

@Composable
internal fun compositionLocalMapOf(values: Array<ProvidedValue<*>>, parentScope: PersistentCompositionLocalMap): PersistentCompositionLocalMap =
    updateCompositionMap(values, parentScope)
