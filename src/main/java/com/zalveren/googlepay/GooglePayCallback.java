package com.zalveren.googlepay;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * What GooglePayManager reports from Google Play billing.
 */
public interface GooglePayCallback {
    /** Product details asked for by querySkuDetails. */
    void onQuerySuccess(List<SkuDetails> skuDetailsList);

    /** The purchases Play holds of one type (isInApp: one-time products, else subscriptions). */
    void onQueryPurchases(List<Purchase> purchases, boolean isInApp);

    /** A purchase just made in a purchase flow. */
    void onPurchasesUpdated(Purchase purchase, boolean isInApp);

    /** Billing refused or failed, including a cancelled purchase flow. */
    void onError(BillingResult billingResult);
}
