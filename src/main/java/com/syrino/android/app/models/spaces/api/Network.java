package com.syrino.android.app.models.spaces.api;

import com.google.gson.annotations.SerializedName;

/**
 * The community the member is in, as the server last sent it with the member (User.refresh).
 */
public class Network extends OwnableSpace
{
    private static Network current = new Network();

    @SerializedName("can_purchase_digital_plans") public boolean canPurchaseDigitalPlans;
    @SerializedName("is_subscribed_with_payment_error") public boolean isSubscribedWithPaymentError;
    @SerializedName("is_paid_with_payment_error") public boolean isPaidWithPaymentError;
    @SerializedName("external_terms_url") public String externalTermsUrl;

    public static Network current() { return current; }

    public static void setCurrent(Network network) { current = network == null ? new Network() : network; }

    /** The network being entered; with fallback, the current one while none is. */
    public static Network intermediate(boolean fallbackToCurrent) { return fallbackToCurrent ? current : null; }

    public boolean canPurchaseDigitalPlans() { return canPurchaseDigitalPlans; }
}
