// Stand-in for Google Mobile Ads (not the real SDK): only the members this app calls.
package com.google.android.gms.ads;

/**
 * A request for one ad; the error codes are those AdListener.onAdFailedToLoad reports.
 */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * The stand-in serves no real ads, so test devices change nothing.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
