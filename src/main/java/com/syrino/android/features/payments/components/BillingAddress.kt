package com.syrino.android.features.payments.components

import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A purchase's billing address form: its fields, and whether all are filled in. */
class BillingAddressModel(val fields: List<EditModel>) {
    var isComplete = false
    /** The address as entered; its country picks the matching country in the country list. */
    val billingAddress = BillingAddress()

    class BillingAddress(var countryCode: String = "")
}

class BillingAddressComposite(val model: BillingAddressModel) : SubscriptionHandler {
    private val disposables = CompositeDisposable()

    override fun addDisposable(disposable: Disposable) { disposables.add(disposable) }

    fun onAddressFieldChanged() { model.isComplete = model.fields.none { it.text.isBlank() } }
}
