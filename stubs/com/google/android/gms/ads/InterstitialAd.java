// Stand-in for the Mobile Ads SDK's InterstitialAd, which no registry reached here serves; the ad
// service is not rebuilt. Loading needs no network: an ad with its unit set is loaded at once, and
// show() prints one line naming the unit instead of opening a full-screen ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    /**
     * The context is ignored in this stub, whereas the SDK's constructor uses it.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        System.out.println("Interstitial ad shown: " + adUnitId);
    }
}
