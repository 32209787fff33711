package com.bralenex.slovari.Controllers.Search;

import android.content.Context;
import android.view.LayoutInflater;

import com.bralenex.slovari.Controllers.Extensions.ReachabilityExtension;
import com.bralenex.slovari.MainActivity;
import com.bralenex.slovari.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Owns one AdView and loads it only while the network is available and not paused. The target is
 * held weakly, so the banner never keeps it alive.
 */
public class MyGADBanner {

    public MyGADBanner(MyGADBannerTarget targetOfGADBanner) {
        _weakTarget = new WeakReference<MyGADBannerTarget>(targetOfGADBanner);

    }

    /**
     * True only when the last createAds issued a load; onLayoutBanner retries while it is false.
     */
    boolean lastHasWiFi = false;

    /**
     * MyGADBannerTarget adds, removes and reacts to the banner
     */
    WeakReference<MyGADBannerTarget> _weakTarget;

    /**
     * MyGADBanner View
     */
    private AdView mAdView;

    /**
     * Is banner loaded
     */
    private boolean isBannerLoaded = false;


    /**
     * Creates the ad view if needed and loads an ad, if network is available and not paused
     */
    public void createAds(LayoutInflater inflater, Context context) {
        // Create an ad.
        if (mAdView == null) {

            // Inflated without a parent; the target attaches it through addBannerToView.
            mAdView = (AdView) inflater.inflate(R.layout.gad_banner, null);
            _weakTarget.get().addBannerToView(mAdView);

            // Create an ad request. Check logcat output for the hashed device ID to
            // get test ads on a physical device.

            adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                    .build();

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    _weakTarget.get().onAdLoaded();
                    isBannerLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    _weakTarget.get().onAdFailedToLoad(errorCode);
                    isBannerLoaded = false;
                }
            });
        }

        // When no load is issued, the view still exists but stays empty until a later createAds.
        if (ReachabilityExtension.isNetworkAvailable(context) && !isPaused) {
            this.lastHasWiFi = true;

            // Load an ad into the AdMob banner view.
            mAdView.loadAd(adRequest);

        } else {
            this.lastHasWiFi = false;

        }
    }

    /**
     * Set between onPause and onResume so that createAds does not load while paused.
     */
    boolean isPaused;

    Calendar pauseCalendar;

    public void onPause() {
        isPaused = true;
        // The pause time and AdView.pause happen only while the search controller is visible, so
        // pauseCalendar can be older than this pause.
        if (mAdView != null && MainActivity.staticMainActivity.get().isSearchControllerVisible()) {
            pauseCalendar = Calendar.getInstance();
            mAdView.pause();
        }
    }

    public void onResume(boolean isRotated, LayoutInflater inflater, Context context) {
        isPaused = false;
        if (isRotated) {
            this.onRotateBanner(inflater, context);
        } else if (mAdView != null && MainActivity.staticMainActivity.get().isSearchControllerVisible()) {
            // Reload the ad if paused for more than 60 seconds or not loaded yet
            Calendar now = Calendar.getInstance();
            // Moving now back 60 s and comparing gives a reload if the pause was over 60 s ago:
            // resumed 90 s after pause, now-60 is 30 s after it.
            now.add(Calendar.SECOND, -60);
            if (now.compareTo(pauseCalendar) == 1 || !isBannerLoaded) {
                mAdView.loadAd(adRequest);
            }
            mAdView.resume();
        }
    }

    AdRequest adRequest;

    public AdSize getAdSize() {
        // Requires createAds to have run, since mAdView is null before that.
        return mAdView.getAdSize();
    }

    public boolean getIsBannerLoaded() {
        return isBannerLoaded;
    }

    /**
     * When rotate screen: remove & destroy MyGADBanner, then create a new one
     */
    public void onRotateBanner(LayoutInflater inflater, Context context) {
        System.out.println("onRotateBanner");
        _weakTarget.get().removeBannerFromView(mAdView);
        mAdView.destroy();
        mAdView = null;

        isBannerLoaded = false;

        this.createAds(inflater, context);
    }

    public void onLayoutBanner(LayoutInflater inflater, Context context) {
        if (!lastHasWiFi) {
            this.createAds(inflater, context);
        }
    }

}
