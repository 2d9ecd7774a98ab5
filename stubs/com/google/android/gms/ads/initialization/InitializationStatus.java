// Stand-in written for this project for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads),
// which is not available here. Instead of per-adapter start-up states it is an empty marker passed to
// OnInitializationCompleteListener by the MobileAds stand-in.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
