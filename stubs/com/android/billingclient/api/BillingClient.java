// Stand-in for Play Billing's BillingClient (no store here): it connects at once and answers from
// StandInStore, which owns nothing ("not purchased") unless a test's own call adds a purchase.
package com.android.billingclient.api;

import android.content.Context;

import java.util.List;

public final class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int ITEM_NOT_OWNED = 8;
    }

    final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even without a listener or enablePendingPurchases, whereas Play Billing's build
         * throws in those cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Unlike Play Billing, which reports setup asynchronously, this stub calls
     * onBillingSetupFinished with OK before startConnection returns.
     */
    public void startConnection(BillingClientStateListener listener) {
        StandInStore.connect(this);
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        StandInStore.disconnect(this);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = StandInStore.owned(params.productType);
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = StandInStore.find(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledge();
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(
                purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }
}
