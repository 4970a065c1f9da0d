/*
 * n stores a successfully loaded ad in the shared manager, clears isLoadingAd and stamps loadTime,
 * which isAdAvailable measures its four-hour window from. h only clears isLoadingAd, so a later
 * loadAd call can try again.
 */
package com.mellavo.fldfloatingdictionary.others;

import j2.j_2;

import java.util.Date;

public final class AppOpenLoadCallback extends l2.a_2.a_3 {
    public final MyApplication.AppOpenAdManager appOpenAdManager;

    public AppOpenLoadCallback(MyApplication.AppOpenAdManager appOpenAdManager1) {
        super();
        appOpenAdManager = appOpenAdManager1;
    }

    @Override
    public final void n(Object ad) {
        l2.a_2 ad1 = (l2.a_2) ad;
        appOpenAdManager.appOpenAd = ad1;
        appOpenAdManager.isLoadingAd = false;
        appOpenAdManager.loadTime = (new Date()).getTime();
    }

    @Override
    public final void h(j_2 loadAdError) {
        appOpenAdManager.isLoadingAd = false;
    }
}
