/*
 * Exercises MainActivity's drawer, the switches that start and stop the floating-dictionary
 * service, the periodic suggestion work and its notification, and the update, review and
 * interstitial callbacks. serviceRuns fakes the system's list of running services. select and
 * settle drive the drawer, since Robolectric never animates it on its own. Listeners get fake Play
 * Core managers or already-completed tasks so that each branch can be reached, and every test ends
 * with StartApp.reset.
 */
package com.mellavo.fldfloatingdictionary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.v_2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.home.DictionaryFragment;
import app.home.MainFragment;
import app.home.ReviewFlowListener;
import app.ui.AppUpdateListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.StartApp;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndServicesTest {

    /**
     * The test only checks that a suggestion's title ends in one of these words, so which word the
     * work picks is left open.
     */
    private static final List<String> WORDS = List.of("animal", "apple", "big", "bird", "bright", "cat",
            "cold", "dark", "day", "dog", "eat", "fast", "fruit", "go", "happy", "hot", "house", "joy", "jump",
            "large", "light", "mammal", "move", "night", "ocean", "pear", "quick", "rain", "right", "run", "sad",
            "sea", "see", "slow", "small", "sun", "tree", "walk", "water", "wet", "whale", "write", "zebra");

    @After
    public void tearDown() throws Exception {
        StartApp.reset();
    }

    private static MainFragment home(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }

    /** On a device the system lists a service from the moment it is started until it is stopped. */
    private static void serviceRuns(boolean running) {
        // Only the component name is set; passing an empty list for false replaces the earlier
        // running entry, which is what reports the service as stopped.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(RuntimeEnvironment.getApplication(), DictionaryService.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setServices(running ? List.of(info) : List.of());
    }

    /** Robolectric draws no frames: each frame's computeScroll moves the drawer as a device would. */
    private static void settle(MainActivity activity) {
        // Fifty 20 ms steps, one second in all, let a drawer slide reach its end; each
        // computeScroll carries the drawer's settling on by one step, as one frame would.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.drawerLayout.computeScroll();
        }
    }

    /** Opens the drawer, selects the item as a tap on it would, and checks the drawer closed. */
    private static void select(MainActivity activity, int id) {
        // Opened without animation, since a user taps an item only once the drawer is fully open.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        StartApp.idle();
        // performIdentifierAction runs the item's selection handling as a tap would, without any
        // touch events.
        activity.navigationView.getMenu().performIdentifierAction(id, 0);
        settle(activity);
        // isDrawerVisible turns false only once the slide offset is back at 0, so a drawer that is
        // still closing fails this check.
        assertFalse(activity.drawerLayout.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void drawerToggleBackItemsAndSwitchInStepWithHome() {
        // With overlay permission granted, the service controls start and stop the service instead
        // of asking for the permission screen.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = StartApp.launch();
        // The toggle opens and closes the drawer in turn; settling after each click lets the slide
        // finish before the state is read.
        activity.navToggle.performClick();
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.navToggle.performClick();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerVisible(GravityCompat.START));
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        StartApp.idle();
        // Back with the drawer open only closes the drawer, which isFinishing then confirms.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertFalse(activity.isFinishing());

        MainFragment first = home(activity);
        select(activity, R.id.nav_dictionary);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_container) instanceof DictionaryFragment);
        // Returning home builds a new MainFragment, so the checks below use this new one and not
        // first.
        select(activity, R.id.nav_home);
        MainFragment home = home(activity);
        assertNotSame(first, home);
        select(activity, R.id.nav_bookmarks);
        assertEquals(BookmarkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is only required to contain the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
        // The first-run tutorial is still the latest dialog, so the tutorial item has to show a
        // new one for assertNotSame to pass.
        Dialog firstRun = ShadowDialog.getLatestDialog();
        select(activity, R.id.nav_tutorial);
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertNotSame(firstRun, tutorial);
        assertNotNull(tutorial.findViewById(R.id.tutorial_dialog));
        tutorial.dismiss();
        // Tapping the note on the home screen shows yet another dialog, separate from the
        // dismissed tutorial.
        home.getView().findViewById(R.id.note_layout).performClick();
        assertNotSame(tutorial, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The drawer switch starts the service and checks the home radio button.
        serviceRuns(true);
        // The running list is set before the switch is used, because the checks after it read
        // whether the service runs.
        select(activity, R.id.nav_activate);
        assertTrue(activity.activateSwitch.isChecked());
        assertTrue(home.activateButton.isChecked());
        // getNextStartedService consumes the recorded intent, so later reads see only newer
        // starts.
        assertEquals(DictionaryService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The home radio button stops it and turns the drawer switch off.
        serviceRuns(false);
        home.deactivateButton.performClick();
        StartApp.idle();
        assertFalse(activity.activateSwitch.isChecked());
        assertEquals(DictionaryService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The drawer switch turned off stops a running service as well.
        serviceRuns(true);
        // The home button brings the service back, so the drawer switch is on before the next step
        // turns it off.
        home.activateButton.performClick();
        StartApp.idle();
        assertTrue(activity.activateSwitch.isChecked());
        serviceRuns(false);
        // Selecting the switch item while it is checked turns it off, stops the service and moves
        // the home radio to deactivate.
        select(activity, R.id.nav_activate);
        assertTrue(home.deactivateButton.isChecked());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());

        // Home dropped the word screen, so back on home leaves at once.
        activity.onBackPressed();
        // Home no longer holds the word screen, so isFinishing is already true right after the
        // call.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void suggestionWorkIsUniqueAndItsNotificationOpensTheWord() {
        // The floating dictionary runs: its notification is posted before the work does.
        Notification foreground = shadowOf(Robolectric.buildService(DictionaryService.class).create().get())
                .getLastForegroundNotification();
        // The service already exists when the app starts and enqueues the unique work, so its
        // foreground notification plus one suggestion make the count of two awaited below.
        ActivityController<MainActivity> controller = StartApp.launch(RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("com.mellavo.fldfloatingdictionary"));
        Context context = controller.get().getApplicationContext();
        WorkManager workManager = WorkManager.getInstance(context);
        // The enqueue completes on WorkManager's threads, so the list is polled until it holds one
        // entry.
        StartApp.idleUntil(() -> works(workManager).size() == 1);
        UUID id = works(workManager).get(0).getId();
        // A second start (singleTask: onNewIntent) keeps it; WorkManager answers in enqueue order.
        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        // The same size and the same id show that the second start kept the existing work;
        // replacing it would have given a new id.
        List<WorkInfo> again = works(workManager);
        assertEquals(1, again.size());
        assertEquals(id, again.get(0).getId());

        // WorkManager runs the periodic work at once, as on a device, on its own threads.
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // Two notifications are expected: the service's foreground one and one suggestion.
        StartApp.idleUntil(() -> shadowOf(notifications).size() == 2);
        List<Notification> posted = new ArrayList<>(shadowOf(notifications).getAllNotifications());
        // Notification does not override equals, so remove matches the very object captured from
        // the service, leaving only the suggestion in the list.
        assertTrue(posted.remove(foreground));
        String title = posted.get(0).extras.getString(Notification.EXTRA_TITLE);
        // The word is the title's last space-separated token; a title without a space gives the
        // whole title, since lastIndexOf returns -1 and substring(0) keeps everything.
        String word = title.substring(title.lastIndexOf(' ') + 1);
        assertTrue(title, WORDS.contains(word));

        // getSavedIntent returns the intent held by the PendingIntent, the one a tap on the
        // notification would send.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // Launching from that intent, as a tap does, must open the dictionary screen with the word
        // passed as its argument.
        MainActivity opened = StartApp.launch(tap).get();
        DictionaryFragment shown = (DictionaryFragment) opened.getSupportFragmentManager()
                .findFragmentById(R.id.layout_container);
        assertEquals(word, shown.getArguments().getString("com.mellavo.fldfloatingdictionary.others.Word"));
    }

    /** The unique "SuggestionWork" as WorkManager holds it (its own threads answer). */
    private static List<WorkInfo> works(WorkManager workManager) {
        try {
            // get blocks until WorkManager's own threads answer; any failure is rethrown unchecked
            // so that the lambdas passed to idleUntil can call this.
            return workManager.getWorkInfosForUniqueWork("SuggestionWork").get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void updateListenerStartsImmediateFlowOnlyWhenAnUpdateIsAvailable() {
        MainActivity activity = StartApp.launch();
        // The fake replaces the activity's manager so that the listener's flow start lands on it.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        activity.appUpdateManager = fake;
        // The fake reports no update by default, so this first listener call must leave the
        // immediate flow hidden.
        fake.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AppUpdateListener(activity));
        StartApp.idle();
        assertFalse(fake.isImmediateFlowVisible());
        // After this the fake reports an update with available version code 2, so the next
        // listener call starts the immediate flow.
        fake.setUpdateAvailable(2);
        fake.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AppUpdateListener(activity));
        StartApp.idle();
        assertTrue(fake.isImmediateFlowVisible());
    }

    @Test
    public void reviewInfoKeptOnlyOnSuccessThenResumeLaunchesReview() {
        ActivityController<MainActivity> controller = StartApp.launch(RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("com.mellavo.fldfloatingdictionary"));
        MainFragment home = home(controller.get());
        List<Task<Void>> launched = new ArrayList<>();
        // launchReviewFlow is overridden only to record each launch; the super call still returns
        // the fake's own task.
        FakeReviewManager fake = new FakeReviewManager(controller.get()) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                Task<Void> task = super.launchReviewFlow(activity, info);
                launched.add(task);
                return task;
            }
        };
        home.reviewManager = fake;
        // The fake's request never fails; a failed request is a failed task.
        Tasks.<ReviewInfo>forException(new ReviewException(-1)).addOnCompleteListener(new ReviewFlowListener(home));
        StartApp.idle();
        // A failed task leaves reviewInfo null, so the resume that follows has nothing to launch.
        assertNull(home.reviewInfo);
        // pause then resume gives onResume its chance to launch a review.
        controller.pause().resume();
        assertTrue(launched.isEmpty());

        // The fake's request succeeds, so this time the listener keeps the info.
        fake.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(home));
        StartApp.idle();
        assertNotNull(home.reviewInfo);
        controller.pause().resume();
        // The first resume holding info launches exactly once, and the fake's task succeeds.
        assertEquals(1, launched.size());
        assertTrue(launched.get(0).isSuccessful());
        // The info serves one launch: the review screen's own pause and resume launch no other.
        controller.pause().resume();
        assertEquals(1, launched.size());
    }

    @Test
    public void shownInterstitialActivatesOnceWhenItEnds() {
        ShadowSettings.setCanDrawOverlays(true);
        MainFragment home = home(StartApp.launch());
        // A loaded ad that, once shown, reports its show, impression and click, then its dismissal.
        home.new AdOwner().n(new t2.a_2() {
            // The callback handed to c is kept here so that e can call it later; e makes all four
            // of its calls in one go.
            private v_2 callback;

            @Override
            public void c(v_2 callback) {
                this.callback = callback;
            }

            @Override
            public void e(Activity activity) {
                callback.o();
                callback.l();
                callback.f();
                callback.g();
            }
        });
        serviceRuns(true);
        // With the ad set and overlays allowed, activation goes through the ad, and the service
        // starts when the ad ends.
        home.activateButton.performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The second read is null, so the service started exactly once even though the ad fired
        // several callbacks.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // interstitialAd is cleared once the ad has ended.
        assertNull(home.interstitialAd);
    }

    @Test
    public void noFillAdsLeaveActivationDirectAndAdViewsHidden() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = StartApp.launch();
        MainFragment home = home(activity);
        // With no ad filled, no interstitial is kept and the native ad view stays gone.
        assertNull(home.interstitialAd);
        assertEquals(View.GONE, home.getView().findViewById(R.id.native_ad).getVisibility());

        serviceRuns(true);
        home.activateButton.performClick();
        // The progress bar shows as soon as activation begins, and the service start is already
        // recorded at this point.
        assertEquals(View.VISIBLE, home.progressBar.getVisibility());
        assertEquals(DictionaryService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Progress counts up on its own schedule; waiting for 100 and then sleeping 100 ms checks
        // that it stops at 100 rather than going past it.
        StartApp.idleUntil(() -> home.progress >= 100);
        Thread.sleep(100);
        assertEquals(100, home.progress);
        assertEquals(100, home.progressBar.getProgress());
        assertNull(home.interstitialAd);

        // The bookmarks screen has no ad either, so its native ad view stays gone and back
        // finishes it directly.
        select(activity, R.id.nav_bookmarks);
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        StartApp.idle();
        assertNull(bookmarks.interstitialAd);
        assertEquals(View.GONE, bookmarks.findViewById(R.id.native_ad_bookmark).getVisibility());
        bookmarks.onBackPressed();
        assertTrue(bookmarks.isFinishing());
    }
}
