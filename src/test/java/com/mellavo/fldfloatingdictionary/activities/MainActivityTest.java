/*
 * Covers MainActivity's home screen and the floating-dictionary service: the status shown at
 * launch, starting and stopping the service and its popup window, a share intent with no text, and
 * the overlay permission path. running sets what the activity manager reports as running; the
 * shown state is expected to follow that list rather than the start and stop calls. Each test
 * launches through StartApp and resets in @After.
 */
package com.mellavo.fldfloatingdictionary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.home.MainFragment;

import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.StartApp;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Read once per test instance, and JUnit creates a new instance for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        StartApp.reset();
    }

    /** What the system reports as running, as a device would after a start or stop. */
    private void running(boolean isRunning) {
        // An empty list replaces whatever the last call set, which reports the service as stopped.
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        if (isRunning) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, DictionaryService.class);
            services.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
    }

    private static MainFragment home(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }

    @Test
    public void launcherStartShowsHomeWithServiceStateAndTutorialOnce() {
        MainActivity activity = StartApp.launch();
        MainFragment home = home(activity);
        // With nothing running, the deactivate radio is checked, the drawer switch is off and the
        // not-activated text is shown.
        assertTrue(home.deactivateButton.isChecked());
        assertFalse(home.navSwitch.isChecked());
        assertEquals(activity.getString(R.string.not_activated_info), home.statusText.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one dialog has been shown, the first-run tutorial.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        running(true);
        // A second launch in the same test sees the service running and shows the activated text,
        // while the dialog count staying at 1 shows the tutorial appears only on the first start.
        MainActivity second = StartApp.launch();
        assertTrue(home(second).activateButton.isChecked());
        assertEquals(activity.getString(R.string.activated_info), home(second).statusText.getText().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void activateStartsServiceWithPopupAndDeactivateStopsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        MainFragment home = home(StartApp.launch());
        running(true);
        home.activateButton.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DictionaryService.class.getName(), started.getComponent().getClassName());
        assertEquals(app.getString(R.string.activated_info), home.statusText.getText().toString());

        // startCommand(0, 1) passes no flags and start id 1; the popup reaches the window manager
        // asynchronously, hence the idleUntil.
        ServiceController<DictionaryService> service = Robolectric.buildService(DictionaryService.class, started)
                .create().startCommand(0, 1);
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWindowManager = Shadow.extract(windowManager);
        StartApp.idleUntil(() -> shadowWindowManager.getViews().contains(service.get().popup.rootView));

        running(false);
        home.deactivateButton.performClick();
        assertEquals(DictionaryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroying the service must take the popup's root view off the window manager, as the
        // shadow's list of added views shows.
        service.destroy();
        assertFalse(shadowWindowManager.getViews().contains(service.get().popup.rootView));
        assertEquals(app.getString(R.string.not_activated_info), home.statusText.getText().toString());
    }

    @Test
    public void sharedPlainTextWithoutTextOpensNothing() {
        ActivityController<MainActivity> controller = StartApp.launch(app.getPackageManager()
                .getLaunchIntentForPackage("com.mellavo.fldfloatingdictionary"));
        // An ACTION_SEND of text/plain with no EXTRA_TEXT must leave the home fragment in place.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        StartApp.idle();
        assertTrue(home(controller.get()) instanceof MainFragment);
    }

    /** A user's tap: touch events, which a disabled view ignores (performClick does not). */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events use point (1, 1) inside the view and one timestamp; a disabled view takes
        // them without clicking.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        StartApp.idle();
    }

    @Test
    public void activateWithoutPermissionRequestsOverlaySettingsOnlyWhereTheScreenExists() {
        // No activity answers the overlay settings intent: both toggles are off limits.
        shadowOf(app).checkActivities(true);
        MainActivity activity = StartApp.launch();
        tap(home(activity).activateButton);
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_activate, 0);
        StartApp.idle();
        // Neither toggle moved, and no activity or service was started.
        assertTrue(home(activity).deactivateButton.isChecked());
        assertFalse(activity.activateSwitch.isChecked());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());

        // The registered intent must match the app's request, action and package URI, for the
        // ResolveInfo to answer it.
        Intent settings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.getPackageName()));
        ResolveInfo screen = new ResolveInfo();
        screen.activityInfo = new ActivityInfo();
        screen.activityInfo.packageName = "com.android.settings";
        screen.activityInfo.name = "com.android.settings.OverlaySettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, screen);
        // Launched again now that the settings screen is registered.
        activity = StartApp.launch();
        tap(home(activity).activateButton);
        assertNull(shadowOf(app).getNextStartedService());
        // The settings screen is started for a result, carrying the overlay permission action.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
    }
}
