package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName

/** A country a billing address can be in. */
class BillingCountryData(@SerializedName("country_code") val countryCode: String = "", @SerializedName("name") val name: String = "")
