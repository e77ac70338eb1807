// Stand-in for the Google Mobile Ads AdError; the stand-ins never report one.
package com.google.android.gms.ads;

public class AdError {
    AdError() {
    }
}
