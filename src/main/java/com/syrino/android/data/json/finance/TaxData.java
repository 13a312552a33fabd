package com.syrino.android.data.json.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Tax on a plan's price for a billing address.
 */
public class TaxData implements Serializable
{
    @SerializedName("amount") public long amount;
    @SerializedName("total") public long total;
}
