// Stand-in for the Google Mobile Ads LoadAdError (an AdError met while loading); never reported here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private LoadAdError() {
    }
}
