// Stand-in written for this project for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads),
// which is not available here. Events of the stand-in full-screen ads (InterstitialAd,
// RewardedInterstitialAd); every callback does nothing unless overridden.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
