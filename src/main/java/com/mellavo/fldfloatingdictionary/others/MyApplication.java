/*
 * Handles app open ads for the whole process. onCreate registers the application for activity
 * callbacks, starts the ads SDK, subscribes to the process lifecycle and only then creates the
 * AppOpenAdManager that the later callbacks dereference. onActivityStarted remembers the latest
 * activity while no ad is on screen. onStart, run for the process, either hands a still-fresh held
 * ad to that activity or asks the manager to load one. The manager's fields are shared with
 * AdFullScreenCallback and AppOpenLoadCallback, which clear them and start the next load.
 */
package com.mellavo.fldfloatingdictionary.others;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.floating.dictionary.StringConcatenator;

import com.mellavo.fldfloatingdictionary.R;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Date;

import q2.b4_2;
import q2.c4_2;
import q2.g_2;
import q2.i4_2;
import q2.k0_2;
import q2.k2_2;
import q2.n_2;
import q2.p_2;
import q2.q2_2;
import q2.r2_2;
import q2.r_2;
import q2.s2_2;
import q2.t2_2;

import r3.g10;
import r3.hm;
import r3.hr;
import r3.q90;
import r3.qs;
import r3.x90;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Null until the end of onCreate; onStart and onActivityStarted read its flags without a null
     * check.
     */
    public AppOpenAdManager appOpenAdManager;

    /**
     * Null until the first onActivityStarted; it is passed to loadAd, which throws
     * NullPointerException for a null activity.
     */
    public Activity currentActivity;

    /** Shows an app open ad when one is available, otherwise starts loading one. */
    @Override
    public final void onStart(LifecycleOwner owner) {
        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        StringConcatenator dismissListener = new StringConcatenator();
        // While an ad is on screen the foreground event is ignored, so a second ad is never
        // stacked on the first.
        if (!manager.isShowingAd) {
            // isAdAvailable is false with no ad or with one older than four hours. In that case
            // only a load starts, so the new ad is used on a later onStart rather than this one.
            if (!manager.isAdAvailable()) {
                manager.loadAd(activity);
            } else {
                // The full-screen callback is attached before d is called, and isShowingAd is set
                // before that call too. Activities started during it are therefore not recorded as
                // currentActivity.
                manager.appOpenAd.c(new AdFullScreenCallback(manager, dismissListener, activity));
                manager.isShowingAd = true;
                manager.appOpenAd.d(activity);
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);

        // Initialize the ads SDK once, unless it is already initializing or initialized.
        t2_2 settingManager = t2_2.a();
        // The claim is decided under the lock on a. Only a caller that finds both c and d false
        // sets c and goes on to the setup below.
        boolean initialize = false;
        synchronized (settingManager.a) {
            if (!settingManager.c && !settingManager.d) {
                settingManager.c = true;
                initialize = true;
            }
        }
        if (initialize) {
            synchronized (settingManager.e) {
                try {
                    settingManager.d(this);
                    settingManager.f.D1(new s2_2(settingManager));
                    settingManager.f.k1(new g10());
                    settingManager.g.getClass();
                    settingManager.g.getClass();
                } catch (RemoteException e) {
                    x90.h("MobileAdsSettingManager initialization failed", e);
                }
                hr.b(this);
                // The first matching branch wins: executor q90.a when qs.a and hr.p8 are on, else
                // executor q90.b when qs.b and hr.p8 are on, otherwise c runs synchronously on
                // this thread.
                if ((Boolean) qs.a.d() && (Boolean) r_2.d.c.a(hr.p8)) {
                    x90.b("Initializing on bg thread");
                    q90.a.execute(new q2_2(settingManager, this));
                } else if ((Boolean) qs.b.d() && (Boolean) r_2.d.c.a(hr.p8)) {
                    q90.b.execute(new r2_2(settingManager, this));
                } else {
                    x90.b("Initializing on calling thread");
                    settingManager.c(this);
                }
            }
        }

        // Through ProcessLifecycleOwner, onStart fires when the app as a whole comes to the
        // foreground, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager(this);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Activities started while an ad is showing are skipped, so currentActivity keeps the one
        // from before the ad.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    public interface AdLifecycleListener {

    }

    /** Loads app open ads and tracks their state. */
    public static final class AppOpenAdManager {

        /**
         * Written by AppOpenLoadCallback on success and cleared by AdFullScreenCallback; a
         * non-null value only counts as usable together with loadTime.
         */
        public l2.a_2 appOpenAd = null;
        /**
         * Guards against parallel requests; loadAd returns early while it is true.
         */
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        public long loadTime = 0;

        /**
         * Read once from resources when the manager is built and used for every request.
         */
        public final String adUnitId;

        public AppOpenAdManager(Context context) {
            adUnitId = context.getResources().getString(R.string.app_open_ad);
        }

        /**
         * Load an ad.
         */
        public final void loadAd(Activity activity) {

            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            // Set before the request; AppOpenLoadCallback clears it on success or
            // failure.
            // A request that cannot be made clears it at once.
            isLoadingAd = true;
            l2.a_2.a_3 loadCallback = new AppOpenLoadCallback(this);
            k2.a_2 request = new k2.a_2(new k2.a_2.a_3());
            if (activity == null) {
                throw new NullPointerException("Context cannot be null.");
            }
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            // checkMainThread throws IllegalStateException when called off the main thread.
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
            hr.b(activity);
            // When both flags are on, the request is run on executor q90.b and this method returns
            // at once. The load callback still clears isLoadingAd later.
            if ((Boolean) qs.d.d() && (Boolean) r_2.d.c.a(hr.q8)) {
                q90.b.execute(new l2.b_2(activity, adUnitId, request, loadCallback));
                return;
            }
            k2_2 requestParcel = request.a;
            g10 adapterCreator = new g10();
            try {
                c4_2 adSize = c4_2.c();
                n_2 clientApi = p_2.f.b;
                clientApi.getClass();
                // Builds the ad manager for this unit id; a null result means no request can be
                // sent.
                k0_2 adManager = (k0_2) new g_2(clientApi, activity, adSize, adUnitId, adapterCreator).d(activity, false);
                i4_2 orientation = new i4_2(1);
                if (adManager != null) {
                    // The wrapped load callback is attached before u2 is called with the request.
                    adManager.a2(orientation);
                    adManager.l3(new hm(loadCallback, adUnitId));
                    adManager.u2(b4_2.a(activity, requestParcel));
                } else {
                    // The callback was never attached, so nothing else would clear the loading
                    // flag.
                    isLoadingAd = false;
                }
            } catch (RemoteException e) {
                isLoadingAd = false;
                x90.i("#007 Could not call remote method.", e);
            }
        }

        /**
         * Check if an ad is loaded and was loaded less than four hours ago.
         */
        public final boolean isAdAvailable() {
            // Example: an ad loaded three hours ago gives 10,800,000 ms, below 14,400,000, so it
            // is available. At exactly four hours it is not. With loadTime still 0, appOpenAd is
            // null, so the result is false anyway.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return appOpenAd != null && dateDifference < (numMilliSecondsPerHour * 4);
        }
    }

}
