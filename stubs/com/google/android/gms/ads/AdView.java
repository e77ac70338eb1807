// Stand-in for the Google Mobile Ads banner AdView (no ad network here): a plain view that, once an
// ad is "loaded", shows a grey strip of the ad size labelled "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
        if (adSize != null) {
            setHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
