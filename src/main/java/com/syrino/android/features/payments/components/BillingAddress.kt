package com.syrino.android.features.payments.components

import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A purchase's billing address form: its fields. */
class BillingAddressModel(val fields: List<EditModel>) {
    /** The address as entered; its country picks the matching country in the country list. */
    val billingAddress = BillingAddress()

    class BillingAddress(var countryCode: String = "")
}

class BillingAddressComposite(val model: BillingAddressModel) : SubscriptionHandler {
    private val disposables = CompositeDisposable()

    override fun addDisposable(disposable: Disposable) { disposables.add(disposable) }

    /** Nothing on the form follows whether every field is filled in. */
    fun onAddressFieldChanged() {}
}
