package hints

/** One end's paging hint slot, as ComposeLambdaDispatcher names it. */
typealias HintState = HintHolder
