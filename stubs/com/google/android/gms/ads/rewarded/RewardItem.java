// Stand-in written for this project for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads),
// which is not available here. Instead of a reward configured on the ad server it is an empty marker
// handed to OnUserEarnedRewardListener; the app grants its own fixed coins.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
