/*
 * Callbacks for inserting and removing an ad view and reporting its load result.
 */
package com.bralenex.slovari.Controllers.Search;

import com.google.android.gms.ads.AdView;

public interface MyGADBannerTarget {
    void addBannerToView(AdView bannerView);
    void removeBannerFromView(AdView bannerView);
    void onAdLoaded();
    void onAdFailedToLoad(int errorCode);
}
