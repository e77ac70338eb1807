package com.allelia

import V0.d_2
import V0.f_2
import V0.h_2
import androidx.lifecycle.u_2
import com.android.billingclient.api.Purchase
import l4.e0_2
import l4.g_2

class BillingSetupListener(private val activity: MainActivity) : d_2 {

    override fun a(billingResult: com.android.billingclient.api.d_2) {
        if (billingResult.c() == 0) {
            val purchasesResponseListener = f_2 { result, purchases ->
                handlePurchases(activity, result, purchases)
            }

            val queryParams = h_2.a()
                .b("inapp")
                .a()

            activity.billingClient?.e(queryParams, purchasesResponseListener)
        }
    }

    companion object {
        private fun handlePurchases(
            activity: MainActivity,
            billingResult: com.android.billingclient.api.d_2,
            purchases: List<Purchase>
        ) {
            if (billingResult.c() == 0) {
                var hasPurchases = false
                for (purchase in purchases) {
                    if (purchase.b().contains("remove_ads") && purchase.c() == 1) {
                        g_2.d(u_2.a(activity), e0_2.b(), null, {
                            activity.removeAdViews()
                        }, 2, null)
                        return
                    }
                    hasPurchases = true
                }
                // Only reached when the purchase list is empty
                if (!hasPurchases) {
                    g_2.d(u_2.a(activity), e0_2.c(), null, {
                        MainActivity.resetAdFlagOf(activity)
                    }, 2, null)
                }
            }
        }
    }

    override fun b() {
    }
}
