// Not part of Play Billing: the stand-in store behind the BillingClient stand-in. It owns no product,
// so every query answers "not purchased"; nothing in the app calls purchase() or clear(): only a
// test's own call buys an in-app product (delivered to the connected clients as Play would after a
// billing flow) or empties the store.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInStore {
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<BillingClient> clients = new ArrayList<>();

    private StandInStore() {
    }

    public static Purchase purchase(String product) {
        Purchase purchase;
        List<BillingClient> connected;
        synchronized (StandInStore.class) {
            purchase = new Purchase(product, "token-" + (owned.size() + 1) + "-" + product);
            owned.add(purchase);
            connected = new ArrayList<>(clients);
        }
        for (BillingClient client : connected) {
            if (client.purchasesUpdatedListener != null) {
                client.purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingClient.BillingResponseCode.OK),
                        new ArrayList<>(Collections.singletonList(purchase)));
            }
        }
        return purchase;
    }

    public static synchronized void clear() {
        owned.clear();
        clients.clear();
    }

    static synchronized void connect(BillingClient client) {
        clients.add(client);
    }

    static synchronized void disconnect(BillingClient client) {
        clients.remove(client);
    }

    static synchronized List<Purchase> owned(String productType) {
        return "inapp".equals(productType) ? new ArrayList<>(owned) : new ArrayList<>();
    }

    static synchronized Purchase find(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
