package com.allelia.dranomex

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Clears the interstitial ad reference after the ad is dismissed or fails to show.
 */
class InterstitialAdCallback(private val fragment: PreExerciseFragment) : 
    FullScreenContentCallback() {
    
    override fun onAdClicked() {}

    override fun onAdDismissedFullScreenContent() {
        // An interstitial ad object is single-use, so the reference is dropped and the dismissed
        // ad is never shown again.
        fragment.interstitialAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // The same reset applies when showing fails.
        fragment.interstitialAd = null
    }

    override fun onAdImpression() {}

    override fun onAdShowedFullScreenContent() {}
}
