// Stand-in written for this project for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads),
// which is not available here. Instead of describing a request to the ad server it is an empty value
// that the stand-in ad classes accept and ignore.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
