package app.promocard

import com.syrino.android.app.callbacks.MNAction

/** What runs once a promo card's result has been handled. */
typealias CompletionAction = MNAction
