/*
 * Queries in-app purchases once the billing client connects and shows or hides ads based on the
 * result. The callback scans the returned list: a purchased "remove_ads" product removes the ad
 * views, an empty list resets the ad flag, and failed responses change nothing.
 */
package com.allelia

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingSetupListener(private val activity: MainActivity) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is the billing library's OK response, so any other setup result skips the
        // purchase query.
        if (billingResult.responseCode == 0) {
            val purchasesResponseListener = PurchasesResponseListener { result, purchases ->
                handlePurchases(activity, result, purchases)
            }

            val queryParams = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()

            activity.billingClient?.queryPurchasesAsync(queryParams, purchasesResponseListener)
        }
    }

    companion object {
        private fun handlePurchases(
            activity: MainActivity,
            billingResult: BillingResult,
            purchases: List<Purchase>
        ) {
            if (billingResult.responseCode == 0) {
                var hasPurchases = false
                for (purchase in purchases) {
                    // State 1 means purchased, so a pending "remove_ads" purchase does not count,
                    // and the first match returns at once.
                    if (purchase.products.contains("remove_ads") && purchase.purchaseState == 1) {
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.removeAdViews()
                        }
                        return
                    }
                    // Any other purchase marks the list as non-empty, so such a list leaves the ad
                    // state untouched.
                    hasPurchases = true
                }
                // Only reached when the purchase list is empty
                if (!hasPurchases) {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        MainActivity.resetAdFlagOf(activity)
                    }
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
