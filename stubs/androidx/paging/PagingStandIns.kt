// Stand-ins for paging's classes (androidx.paging is not served here): only the members the app's
// code names. ViewportHint is internal to the library; here it is a plain class.
package androidx.paging

/** Which end of a paged list a load is for. */
enum class LoadType { REFRESH, PREPEND, APPEND }

/** The state of one end's loading. */
sealed class LoadState {
    object NotLoading : LoadState()
}

/** A list adapter that shows one end's load state. */
abstract class LoadStateAdapter<VH> {
    var loadState: LoadState = LoadState.NotLoading
}

/** Where the viewer is in the list, as the pager is told of it: how many items lie before and after what is shown. */
open class ViewportHint(val presentedItemsBefore: Int = 0, val presentedItemsAfter: Int = 0)

/** Whether this hint replaces [previous] for [loadType]'s end: the first one does, then one nearer that end. */
fun ViewportHint.shouldPrioritizeOver(previous: ViewportHint?, loadType: LoadType) = previous == null ||
    if (loadType == LoadType.PREPEND) presentedItemsBefore < previous.presentedItemsBefore else presentedItemsAfter < previous.presentedItemsAfter
