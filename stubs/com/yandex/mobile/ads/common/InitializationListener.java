// Stand-in for Yandex Mobile Ads (not the real SDK): only the members this app calls.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
