/*
 * Robolectric tests for the app-open ad manager that MyApplication holds in appOpenAdManager. One
 * test starts the app with no cached ad and follows a single load until it finishes empty. The
 * other sets a cached ad by hand and checks that it is available only while it is less than four
 * hours old. Both tests read and write the manager's fields directly, and StartApp.reset() runs
 * after each one.
 */
package com.mellavo.fldfloatingdictionary.others;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.v_2;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mellavo.fldfloatingdictionary.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @After
    public void tearDown() throws Exception {
        StartApp.reset();
    }

    @Test
    public void startWithoutAdLoadsOnceAndEndsWithNoFill() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MyApplication.AppOpenAdManager manager = app.appOpenAdManager;
        assertFalse(manager.isAdAvailable());
        // setup() takes the activity through create, start and resume, and the assertion expects
        // the application to have recorded it as currentActivity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, app.currentActivity);

        // Right after onStart the load is still pending; its result comes back only through work
        // queued on the main looper. Idling the looper runs that work, after which loading has
        // stopped and no ad is held.
        app.onStart(ProcessLifecycleOwner.get());
        assertTrue(manager.isLoadingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoadingAd);
        assertNull(manager.appOpenAd);
    }

    @Test
    public void adOlderThanFourHoursIsNotAvailable() {
        MyApplication.AppOpenAdManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenAdManager;
        // Empty overrides are enough, because only the presence of an ad and its age decide
        // availability here.
        manager.appOpenAd = new l2.a_2() {
            @Override
            public void c(v_2 callback) {
            }

            @Override
            public void d(Activity activity) {
            }
        };
        // 5 × 3,600,000 ms sets the load five hours back, past the four-hour limit; the next case
        // is one hour back and must still count as available.
        manager.loadTime = System.currentTimeMillis() - 5 * 3600000L;
        assertFalse(manager.isAdAvailable());
        manager.loadTime = System.currentTimeMillis() - 3600000L;
        assertTrue(manager.isAdAvailable());
    }
}
