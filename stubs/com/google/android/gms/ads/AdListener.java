// Stand-in for Google Mobile Ads (not the real SDK): only the members this app calls.
package com.google.android.gms.ads;

/**
 * Told by AdView whether an ad was loaded.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
