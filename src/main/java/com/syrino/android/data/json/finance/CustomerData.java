/*
 * Holds the member's billing email, postal code and country code, as Gson fills them from the
 * server's named fields.
 */
package com.syrino.android.data.json.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member's billing customer record.
 */
public class CustomerData implements Serializable
{
    @SerializedName("email") public String email;
    @SerializedName("address_zip") public String addressZip;
    @SerializedName("address_country_code") public String addressCountryCode;
}
