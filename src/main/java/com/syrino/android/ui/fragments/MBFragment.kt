package com.syrino.android.ui.fragments

import androidx.fragment.app.Fragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Base of the app's screens: requests made from a screen end with it. */
open class MBFragment : Fragment(), SubscriptionHandler {
    private val disposables = CompositeDisposable()

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
