/*
 * g and i do the same work: they clear the manager's held ad and showing flag, then ask it to load
 * the next ad for the stored activity. o does nothing.
 */
package com.mellavo.fldfloatingdictionary.others;

import android.app.Activity;

import androidx.fragment.app.v_2;

import app.floating.dictionary.StringConcatenator;

public final class AdFullScreenCallback extends v_2 {
    public final MyApplication.AppOpenAdManager appOpenAdManager;
    public final MyApplication.AdLifecycleListener dismissListener;
    public final Activity activity;

    public AdFullScreenCallback(MyApplication.AppOpenAdManager appOpenAdManager1, StringConcatenator dismissListener1, Activity activity1) {
        super();
        appOpenAdManager = appOpenAdManager1;
        dismissListener = dismissListener1;
        activity = activity1;
    }

    @Override
    public final void g() {
        // Set the reference to null so isAdAvailable() returns false.
        appOpenAdManager.appOpenAd = null;
        // Clearing this flag also lets MyApplication.onActivityStarted record newly started
        // activities again.
        appOpenAdManager.isShowingAd = false;

        dismissListener.getClass();

        appOpenAdManager.loadAd(activity);
    }

    @Override
    public final void i() {
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        dismissListener.getClass();
        appOpenAdManager.loadAd(activity);
    }

    @Override
    public final void o() {
    }
}
