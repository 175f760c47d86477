/*
 * Replaces Google Play billing in tests. The Services shadow reports Play services available, and
 * the Billing shadow makes BillingClient.Builder.build return a PlayStandIn holding the listener
 * given to setListener. PlayStandIn answers product queries from PRICES and fails purchase flows
 * unless paid is set. Otherwise it creates a purchase kept in owned until consumeAsync moves its
 * token to consumed. Every result reaches its listener through a post on the main looper, so it
 * arrives after the call returns.
 */
package com.zalveren.miaolive.googleRecharge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test-only stand-in for Google Play on the phone: Play services are there, the Play store knows
 * the coin packages, and a purchase flow ends unpaid as on this machine ("Billing service
 * unavailable on device.") unless a test sets {@link #paid}; a paid purchase is owned until it is
 * consumed. Installed with @Config(shadows = {PlayStandIn.Services.class, PlayStandIn.Billing.class}).
 */
public class PlayStandIn extends BillingClient {
    /** Set by a test alone: purchase flows end paid. */
    public static boolean paid;
    /** Purchase tokens consumed, in order. */
    public static final List<String> consumed = new ArrayList<>();
    /**
     * Purchases made by paid flows and not yet consumed; queryPurchasesAsync reports them.
     */
    private static final List<Purchase> owned = new ArrayList<>();
    /** The store's one-time products and their prices in TWD. */
    private static final Map<String, Integer> PRICES = Map.of("coin_60", 30, "coin_300", 150, "coin_980", 490);

    private final PurchasesUpdatedListener listener;
    /**
     * Callbacks are posted here rather than called directly, so they run only after the calling
     * method has returned.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Implements(GoogleApiAvailability.class)
    public static class Services {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Every availability check reports SUCCESS, whatever the context.
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(BillingClient.Builder.class)
    public static class Billing {
        @RealObject
        private BillingClient.Builder real;
        private PurchasesUpdatedListener listener;

        /**
         * Keeps the listener for build and returns the real builder so chained calls go on.
         * setListener must come before build, or the client gets a null listener.
         */
        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return real;
        }

        @Implementation
        protected BillingClient build() {
            return new PlayStandIn(listener);
        }
    }

    private PlayStandIn(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a BillingResult with this code and debug message; OK below uses an empty message.
     */
    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static final BillingResult OK = result(BillingResponseCode.OK, "");

    @Override
    public int getConnectionState() {
        return ConnectionState.CONNECTED;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(OK));
    }

    @Override
    public void endConnection() {
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return OK;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            Integer price = PRICES.get(sku);
            // SKUs missing from PRICES, or a query of another type, are left out. For coin_60 the
            // entry shows NT$30 with price_amount_micros 30000000.
            if (price != null && SkuType.INAPP.equals(params.getSkuType())) {
                details.add(json(SkuDetails.class, "{productId:'" + sku + "',type:'inapp',price:'NT$" + price
                        + "',original_price:'NT$" + price + "',price_amount_micros:" + price * 1000000L
                        + ",price_currency_code:'TWD'}"));
            }
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(OK, details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // When unpaid, the failure goes back to the caller, and the purchases listener is never
        // called.
        if (!paid) {
            return result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        }
        String sku = params.zzj().get(0).getSku();
        // The order id joins the two counts as text, so with one purchase owned and none consumed
        // it is GPA.10. nanoTime keeps each purchase token distinct.
        Purchase purchase = json(Purchase.class, "{orderId:'GPA." + owned.size() + consumed.size() + "',productId:'" + sku
                + "',purchaseState:0,purchaseToken:'token-" + sku + "-" + System.nanoTime() + "',acknowledged:false}");
        owned.add(purchase);
        // The new purchase reaches the builder's listener unacknowledged, with purchase state 0.
        main.post(() -> listener.onPurchasesUpdated(OK, List.of(purchase)));
        return OK;
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        // The copy is taken now, so a consume that runs before the post doesn't change the list
        // delivered.
        List<Purchase> held = SkuType.INAPP.equals(skuType) ? new ArrayList<>(owned) : List.of();
        main.post(() -> purchasesListener.onQueryPurchasesResponse(OK, held));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        // Removes every owned purchase with this token, and records the token even when none
        // matched.
        owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        consumed.add(params.getPurchaseToken());
        main.post(() -> consumeListener.onConsumeResponse(OK, params.getPurchaseToken()));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(OK));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return null;
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                                                  PriceChangeConfirmationListener changeListener) {
    }

    private static <T> T json(Class<T> type, String json) {
        try {
            // The JSON above uses single quotes and bare keys; JSONObject accepts those and
            // toString turns them into standard JSON.
            String text = new JSONObject(json).toString();
            // Purchase gets an empty signature; any other type is built as SkuDetails.
            return type == Purchase.class ? type.cast(new Purchase(text, "")) : type.cast(new SkuDetails(text));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
