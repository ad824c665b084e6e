package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdRequest (an ad service, not rebuilt here). There is no ad
 * server, so a request carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
