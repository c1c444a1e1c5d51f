// Stand-in for Google's ads library, which is not rebuilt here: it never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Does nothing and keeps no listener, so onAdLoaded never fires, unlike the real class.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
