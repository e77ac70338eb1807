/*
 * Hosts the app's navigation and runs a consent-gated banner ad setup alongside in-app purchase
 * handling. onCreate requests a consent update, and once the consent form step finishes, the
 * Mobile Ads SDK is initialized and the view model's history flow is collected. Each emitted value
 * either builds a pair of banners or tears them down, after a two-second delay. The two AdViews
 * share one view id: the primary is sized for the current orientation's width and the secondary
 * for the other orientation, and configuration changes and resumes decide which one sits in the ad
 * container. The billing client is created on resume, and a completed purchase is acknowledged if
 * needed, sets a saved flag and removes the ad views.
 */
package com.allelia

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.dranomex.viewmodel.SettingsViewModelFactory
import app.dranomex.viewmodel.SingViewModel
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity: AppCompatActivity(R.layout.activity_main) {

    private lateinit var navController: NavController
    /**
     * Always names the banner expected to fit the current width; onResume swaps it with
     * secondaryBannerAd when it no longer does.
     */
    private var primaryBannerAd: AdView? = null
    private var secondaryBannerAd: AdView? = null

    /**
     * Created at most once, in onResume, and closed in onDestroy.
     */
    internal var billingClient: BillingClient? = null
    private var adContainer: FrameLayout? = null

    private lateinit var consentInformation: ConsentInformation
    /**
     * Set by the first global layout callback, so later layout passes do not load the banners
     * again.
     */
    private var adsInitialized = false

    /**
     * Built lazily through the factory from the application's container on first access.
     */
    private val viewModelHolder: SingViewModel by viewModels {
        createViewModelFactory(this@MainActivity)
    }

    override fun onSupportNavigateUp(): Boolean {
        // popBackStack returns false when there is nothing to pop, and then the default up
        // handling runs.
        return navController.popBackStack() || super.onSupportNavigateUp()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (primaryBannerAd?.adSize != null) {
            // Example: a primary sized on a portrait screen 1080 px wide at density 2.625 is 411
            // dp wide; after rotation the width computed here differs, so the secondary banner is
            // shown instead.
            if (primaryBannerAd?.adSize?.width == adaptiveWidthSize().width) {
                primaryBannerAd?.visibility = View.VISIBLE
                // Both banners share mainAdsBanner, so findViewById reveals which one is attached;
                // removing one before adding the other keeps a single banner in the container.
                if (adContainer?.findViewById<View>(R.id.mainAdsBanner) == secondaryBannerAd)
                    adContainer?.removeView(secondaryBannerAd)
                if (adContainer?.findViewById<View>(R.id.mainAdsBanner) != primaryBannerAd)
                    adContainer?.addView(primaryBannerAd)
                secondaryBannerAd?.pause()
                primaryBannerAd?.resume()
            } else {
                if (adContainer?.findViewById<View>(R.id.mainAdsBanner) == primaryBannerAd)
                    adContainer?.removeView(primaryBannerAd)
                if (adContainer?.findViewById<View>(R.id.mainAdsBanner) != secondaryBannerAd)
                    adContainer?.addView(secondaryBannerAd)
                primaryBannerAd?.pause()
                secondaryBannerAd?.resume()
            }
            // Falls back to the primary banner when neither is attached.
            if (adContainer?.findViewById<View>(R.id.mainAdsBanner) == null)
                adContainer?.addView(primaryBannerAd)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = ConsentRequestParameters
            .Builder()
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this@MainActivity)
        // Only the success callback leads on to loadConsentForm, which is the only path to ad
        // initialization.
        consentInformation.requestConsentInfoUpdate(this@MainActivity, params, {
            loadConsentForm()
        }, { error ->
            onConsentError(error)
        })
        // The constructor's layout id is inflated during super.onCreate, so the nav host fragment
        // can be found here.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navContainer) as NavHostFragment
        navController = navHostFragment.navController
    }

    override fun onDestroy() {
        primaryBannerAd?.destroy()
        secondaryBannerAd?.destroy()
        billingClient?.endConnection()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Both banners are detached while paused, so onResume and onConfigurationChanged can
        // attach whichever one fits.
        if (primaryBannerAd != null) {
            primaryBannerAd?.pause()
            if (adContainer?.findViewById<View>(R.id.mainAdsBanner) != null) {
                adContainer?.removeView(primaryBannerAd)
            }
            // after a rotation the secondary banner may be the one shown
            secondaryBannerAd?.pause()
            adContainer?.removeView(secondaryBannerAd)
        }
    }

    override fun onResume() {
        super.onResume()
        // The client is built only once; startConnection reports back asynchronously through
        // BillingSetupListener.
        lifecycleScope.launch(Dispatchers.IO) {
            if (billingClient == null) {
                billingClient = BillingClient.newBuilder(this@MainActivity)
                    .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                    )
                    .setListener(purchasesUpdatedListener)
                    .build()
                billingClient?.startConnection(BillingSetupListener(this@MainActivity))
            }
        }
        if (primaryBannerAd?.adSize != null) {
            // Handles a rotation that happened while paused: the references are swapped so that
            // primaryBannerAd again names the banner that fits, and it is re-attached below
            // because onPause removed it.
            if (primaryBannerAd?.adSize?.width == adaptiveWidthSize().width) {
                primaryBannerAd?.visibility = View.VISIBLE
                primaryBannerAd?.resume()
            } else {
                // also reads the old secondary as the result, then stores the old primary into
                // secondaryBannerAd, and finally assigns that result to primaryBannerAd.
                primaryBannerAd = secondaryBannerAd.also { secondaryBannerAd = primaryBannerAd }
                secondaryBannerAd?.pause()
                primaryBannerAd?.resume()
            }
            if (adContainer?.findViewById<View>(R.id.mainAdsBanner) == null)
                adContainer?.addView(primaryBannerAd)
        }
    }

    /**
     * Initialized when the activity is constructed, so it already exists when onResume builds the
     * billing client.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener {billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }

    private fun loadConsentForm() {
        // The callback runs once the form is dismissed or is not required, and loadAdsInitializer
        // is called whatever error it receives.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@MainActivity) {
            loadAdsInitializer()
        }
    }

    private fun onConsentError(error: FormError) {

    }

    private fun loadAdsInitializer() {
        // Runs in lifecycleScope, so the never-ending collection below is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            AdsInitializer().onAdsInitialized()
        }
    }

    private val adUnitId = "ca-app-pub-0000000000000000/0000000000"

    inner class AdsInitializer {
        /**
         * The initialization completion callback is ignored, so collection starts straight away;
         * true means hide the ads and false means show them.
         */
        suspend fun onAdsInitialized() {
            MobileAds.initialize(this@MainActivity) {}
            viewModelHolder.historyFlow.collect {
                loadAdsAfterDelay(it)
            }
        }

        private suspend fun loadAdsAfterDelay(hide: Boolean) {
            // collect handles values one at a time, so each emission waits these 2000 ms before
            // the next one is handled.
            delay(2000L)
            withContext(Dispatchers.Main) {
                AdViewSetup(hide).invokeAsync()
            }
        }
    }

    /**
     * hide comes from one history flow emission and picks between building the banners and tearing
     * them down.
     */
    inner class AdViewSetup(private var hide: Boolean) {
        fun invokeAsync() {
            // The pair is built only when one of them is missing, and only the primary is attached
            // at first.
            if (!hide && (primaryBannerAd == null || secondaryBannerAd == null)) {
                primaryBannerAd = AdView(this@MainActivity)
                secondaryBannerAd = AdView(this@MainActivity)

                primaryBannerAd?.id = R.id.mainAdsBanner
                secondaryBannerAd?.id = R.id.mainAdsBanner

                primaryBannerAd?.adUnitId = adUnitId
                secondaryBannerAd?.adUnitId = adUnitId

                adContainer = findViewById(R.id.ads_container)
                adContainer?.addView(primaryBannerAd)

                val viewTreeObs = adContainer?.viewTreeObserver
                // This listener fires on every layout pass and is never removed; adsInitialized
                // limits it to a single load.
                viewTreeObs?.addOnGlobalLayoutListener { onLayoutReady() }
            } else if (hide) {
                // Each banner is paused, detached and destroyed before its reference is dropped,
                // so a later show emission builds fresh ones.
                if (primaryBannerAd != null) {
                    primaryBannerAd?.visibility = View.GONE
                    primaryBannerAd?.pause()
                    adContainer?.removeView(primaryBannerAd)
                    primaryBannerAd?.destroy()
                    primaryBannerAd = null
                }
                if (secondaryBannerAd != null) {
                    secondaryBannerAd?.visibility = View.GONE
                    secondaryBannerAd?.pause()
                    adContainer?.removeView(secondaryBannerAd)
                    secondaryBannerAd?.destroy()
                    secondaryBannerAd = null
                }
                // Clearing the shared request makes the next load build a new one.
                SingViewModel.adRequest = null
                adsInitialized = false // banners created again are loaded again
            }
        }

        private fun onLayoutReady() {
            if (!adsInitialized) {
                adsInitialized = true
                adLoadAndRefresh()
            }
        }
    }

    private fun adLoadAndRefresh() {
        // The request is stored statically on SingViewModel, so it can be reused by later loads
        // until one of the teardown paths clears it.
        if (SingViewModel.adRequest == null)
            SingViewModel.adRequest = AdRequest.Builder().build()
        val adRequest = SingViewModel.adRequest ?: return
        // Both banners load at once with the same request: the primary for the current width and
        // the secondary for the other orientation.
        primaryBannerAd?.adSize = adaptiveWidthSize()
        primaryBannerAd?.loadAd(adRequest)
        secondaryBannerAd?.adSize = adaptiveHeightSize()
        secondaryBannerAd?.loadAd(adRequest)
    }
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Errors, cancellations and null lists are ignored; each purchase is handled in its own
        // coroutine.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach {
                lifecycleScope.launch(Dispatchers.IO) {
                    handlePurchase(it)
                }
            }
        }
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        // Pending purchases are skipped; already acknowledged ones still remove the ads.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                withContext(Dispatchers.IO) {
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams, purchaseAckListener)
                }
            }
            removeAdViews()
        }
    }

    private val purchaseAckListener = AcknowledgePurchaseResponseListener {

    }

    internal suspend fun removeAdViews() {
        // The flag is saved before any view work, and the views are then changed on the main
        // thread.
        viewModelHolder.saveFlag(true)
        withContext(Dispatchers.Main) {
            // Nothing is removed unless a banner is currently attached to the container.
            if (adContainer?.findViewById<View>(R.id.mainAdsBanner) != null) {
                adContainer?.removeView(primaryBannerAd)
                primaryBannerAd?.destroy()
                secondaryBannerAd?.destroy()
                primaryBannerAd = null
                secondaryBannerAd = null
                SingViewModel.adRequest = null
                val lf: LinearLayout = requireViewById(R.id.mainLayout)
                if (lf.findViewById<View>(R.id.mainAdsBanner) != null)
                    lf.removeView(lf.findViewById<View>(R.id.mainAdsBanner))
                // The whole container is taken out of mainLayout, and adContainer is cleared only
                // when that container was found there.
                if (lf.findViewById<View>(R.id.ads_container) != null) {
                    lf.removeView(adContainer)
                    adContainer = null
                }
            }
        }
    }

    private fun resetAdFlag() {
        viewModelHolder.saveFlag(false)
    }

    companion object {
        /**
         * Lets callers that hold an activity clear the flag that removeAdViews sets.
         */
        fun resetAdFlagOf(activity: MainActivity) = activity.resetAdFlag()
    }

    /**
     * Pixel width divided by density, truncated to whole dp: 1080 / 2.625 = 411.4 gives 411.
     */
    private fun adaptiveWidthSize(): AdSize {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val paddingPx = 0 // No horizontal padding
        val adWidthPixels = displayMetrics.widthPixels - (2 * paddingPx)
        val adWidth = (adWidthPixels / displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Example: in portrait, 2340 px / 2.625 = 891.4 gives 891, so a landscape banner 891 dp wide
     * is requested.
     */
    private fun adaptiveHeightSize(): AdSize {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val paddingPx = 0 // No vertical padding
        val adHeightPixels = displayMetrics.heightPixels - (2 * paddingPx)
        val adHeight = (adHeightPixels / displayMetrics.density).toInt()
        Log.d("Testando", "adHeight = $adHeight")
        // the secondary banner is shown in the other orientation, where the height is the width
        return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adHeight)
        else AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(this, adHeight)
    }

    /**
     * The cast throws ClassCastException if the application is not a LearnToSingApplication.
     */
    private fun createViewModelFactory(activity: MainActivity): SettingsViewModelFactory {
        val application = activity.application as LearnToSingApplication
        val container = application.appContainer
        return SettingsViewModelFactory(container)
    }
}
