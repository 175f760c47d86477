/*
 * Wraps one BillingClient per screen and funnels every result into one GooglePayCallback. Each
 * public call builds its request, then goes through whenReady, which connects first when needed;
 * results are checked by failed, which reports non-OK codes. A purchase flow's outcome arrives in
 * the listener set in the constructor, and flowType, written when a flow launches, tells it
 * whether the purchase was one-time. The connection is released on ON_DESTROY once the manager
 * observes a lifecycle.
 */
package com.zalveren.googlepay;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

/**
 * Google Play billing for the recharge screen, over Play's BillingClient: product details, the
 * purchases held, purchase and subscription flows, consuming and acknowledging. Every call waits for
 * the connection to Play; whatever Play refuses goes to the callback's onError. The connection ends
 * with the screen.
 */
public class GooglePayManager implements LifecycleObserver {
    private final GooglePayCallback callback;
    private final BillingClient billingClient;
    /** The type of the purchase flow last launched, which its result belongs to. */
    private String flowType = BillingClient.SkuType.INAPP;

    /**
     * The listener set here receives the result of every launched flow; isInApp is worked out from
     * flowType at delivery, so after launchSubscription it is false.
     */
    public GooglePayManager(Activity activity, GooglePayCallback callback) {
        this.callback = callback;
        billingClient = BillingClient.newBuilder(activity)
                .setListener((result, purchases) -> {
                    // A non-OK code, a cancelled flow among them, and an OK answer with no list
                    // both go to onError; each purchase in an OK list is reported on its own.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            callback.onPurchasesUpdated(purchase, BillingClient.SkuType.INAPP.equals(flowType));
                        }
                    } else {
                        callback.onError(result);
                    }
                })
                .enablePendingPurchases()
                .build();
    }

    /**
     * Runs action at once while connected; otherwise connects and runs it only if setup ends OK,
     * else reports the setup result and drops the action.
     */
    private void whenReady(Runnable action) {
        if (billingClient.isReady()) {
            action.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    action.run();
                } else {
                    callback.onError(result);
                }
            }

            // Nothing is retried here; after a disconnect isReady is false, so the next call
            // through whenReady connects again.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Returns true after reporting a non-OK result, so callers skip their success callback.
     */
    private boolean failed(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            return false;
        }
        callback.onError(result);
        return true;
    }

    /** The one-time purchases held. */
    public void queryPurchases() {
        queryPurchasesByType(BillingClient.SkuType.INAPP);
    }

    /**
     * isInApp is true only for the INAPP type; any other type string is reported as false.
     */
    public void queryPurchasesByType(String skuType) {
        whenReady(() -> billingClient.queryPurchasesAsync(skuType, (result, purchases) -> {
            if (!failed(result)) {
                callback.onQueryPurchases(purchases, BillingClient.SkuType.INAPP.equals(skuType));
            }
        }));
    }

    public void queryInAppSkuDetails(List<String> skus) {
        querySkuDetails(skus, BillingClient.SkuType.INAPP);
    }

    public void querySkuDetails(List<String> skus, String skuType) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build();
        whenReady(() -> billingClient.querySkuDetailsAsync(params, (result, details) -> {
            // Play answers an empty list for products it doesn't know: nothing to show.
            if (!failed(result) && details != null && !details.isEmpty()) {
                callback.onQuerySuccess(details);
            }
        }));
    }

    /** orderId is the app's order the purchase pays for; Play keeps it with the purchase. */
    public void launchPurchase(Activity activity, SkuDetails skuDetails, String accountId, String orderId) {
        launchFlow(activity, BillingClient.SkuType.INAPP, BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails).setObfuscatedAccountId(accountId).setObfuscatedProfileId(orderId).build());
    }

    public void launchSubscription(Activity activity, SkuDetails skuDetails, String accountId) {
        launchFlow(activity, BillingClient.SkuType.SUBS, BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails).setObfuscatedAccountId(accountId).build());
    }

    /**
     * flowType is set just before the launch so the listener pairs the coming result with this
     * flow. launchBillingFlow's own result only covers starting the flow; the purchase itself
     * comes later through the listener.
     */
    private void launchFlow(Activity activity, String skuType, BillingFlowParams params) {
        whenReady(() -> {
            flowType = skuType;
            failed(billingClient.launchBillingFlow(activity, params));
        });
    }

    public void consumePurchase(Purchase purchase) {
        // Consuming needs only the purchase token; success is silent and only a failure reaches
        // onError.
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        whenReady(() -> billingClient.consumeAsync(params, (result, token) -> failed(result)));
    }

    /** An acknowledged purchase is left as it is. */
    public void acknowledgePurchase(Purchase purchase) {
        if (purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        // As with consuming, success is silent and failed reports an error.
        whenReady(() -> billingClient.acknowledgePurchase(params, this::failed));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        billingClient.endConnection();
    }
}
