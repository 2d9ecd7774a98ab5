// Stand-in written for this project for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads),
// which is not available here. Banner events for the AdView stand-in; every callback does nothing
// unless overridden (the stand-in only ever calls onAdLoaded).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
