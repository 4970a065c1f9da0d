/*
 * Runs the main screen: the splash screen, a navigation drawer that slides and shrinks the
 * content, the overlay-permission switch and an in-app update check. Every intent, including the
 * one that started the activity, goes through onNewIntent. That method replaces the shared
 * text-to-speech engine and starts a cleanup task. It then picks a word from the intent and, if
 * one is found, opens DictionaryFragment over the main fragment. It also schedules a daily
 * background job.
 */
package com.mellavo.fldfloatingdictionary.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.floating.dictionary.TtsInitListener;
import app.floating.dictionary.UiHelper;
import app.home.MainFragment;
import app.home.DictionaryFragment;
import app.ui.AppUpdateListener;
import app.ui.DictionaryCleanupTask;
import app.ui.DrawerToggleListener;
import app.ui.MainResultListener;
import app.ui.MainStartupListener;
import app.ui.OverlayToggleListener;

import com.google.android.material.navigation.NavigationView;
import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.GravityCompat;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import navigation.DrawerItemListener;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.ui.SuggestionWorker;

public class MainActivity extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public LinearLayout mainLayout;
    public SwitchCompat activateSwitch;
    public ImageView navToggle;
    public NavigationView navigationView;
    /**
     * Registered in onCreate; requestOverlayPermission launches the settings screen through it,
     * and MainResultListener gets the result.
     */
    public ActivityResultLauncher overlayPermissionLauncher;
    public AppUpdateManager appUpdateManager;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onBackPressed() {
        // Back first closes an open drawer; the activity only handles back normally once the
        // drawer is shut.
        boolean isDrawerOpened = this.drawerLayout.isDrawerOpen(GravityCompat.START);
        if (isDrawerOpened) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String action = getIntent().getAction();
        // The "launch" action starts DictionaryService only when overlays may be drawn and
        // finishes the activity either way.
        if ("launch".equals(action)) {
            if (Settings.canDrawOverlays(this)) {
                DictionaryService.start(this);
            } else {
                UiHelper.showToast(this, "permission not granted");
            }
            this.finish();
        }
        // The SplashScreen API must be installed before super.onCreate; the splash stays up while
        // MainStartupListener says so.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        splashScreen.setKeepOnScreenCondition(new MainStartupListener(this));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        this.appUpdateManager = AppUpdateManagerFactory.create(this);

        this.drawerLayout = this.findViewById(R.id.drawer_layout);
        this.mainLayout = this.findViewById(R.id.layout_main);
        this.navToggle = this.findViewById(R.id.nav_toggle);
        this.navigationView = this.findViewById(R.id.nav_view);
        // The switch is inside the action view of the nav_activate menu item, so it is found
        // through the menu and not the activity layout.
        this.activateSwitch = navigationView.getMenu()
                .findItem(R.id.nav_activate).getActionView().findViewById(R.id.switch_id);
        SharedPreferences pref = this.getSharedPreferences("shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The flag defaults to true on a fresh install and is written false before the tutorial
        // shows, so the tutorial appears once per install.
        boolean firstTime = pref.getBoolean("first_time_running", true);
        if (firstTime) {
            editor.putBoolean("first_time_running", false);
            editor.apply();
        }
        boolean isFirstTimeRunning = firstTime;
        if (isFirstTimeRunning)
            showTutorial();

        // Activity Result launchers must be registered before the activity is started, which is
        // why this happens in onCreate and not on demand.
        this.overlayPermissionLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new MainResultListener(this));

        // Any exception in the setup below is printed and swallowed, so the activity stays open
        // with whatever part of the setup finished.
        try {

            setupDrawer();
            checkOverlayPermission();
            AppUpdateListener updateListener = new AppUpdateListener(this);
            // The update listener runs on the main thread and handles only a successful lookup.
            this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateListener);
            // The main fragment replaces the container contents and is not added to the back
            // stack, so it stays as the root screen.
            this.showFragment(new MainFragment(), false);
            // Calling onNewIntent with the starting intent lets a first launch and later intents
            // share one search path.
            onNewIntent(this.getIntent());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The engine it replaces is shut down, so its service binding is released.
        if (UiHelper.tts != null) {
            UiHelper.tts.shutdown();
        }
        // The new engine is built on the application context, so it does not hold this activity.
        UiHelper.tts = new TextToSpeech(this.getApplicationContext(), new TtsInitListener());
        AsyncTask.execute(new DictionaryCleanupTask(this));
        // Sources are tried in order: the Extra key, then the Word key, then shared plain text.
        // Only shared text is trimmed; for example, "  apple " becomes "apple".
        String wordToSearch = "";
        if (intent.getStringExtra("com.mellavo.fldfloatingdictionary.others.Extra") != null) {
            wordToSearch = intent.getStringExtra("com.mellavo.fldfloatingdictionary.others.Extra");
        } else if ((intent.getStringExtra("com.mellavo.fldfloatingdictionary.others.Word")) != null) {
            wordToSearch = intent.getStringExtra("com.mellavo.fldfloatingdictionary.others.Word");
        } else if ("text/plain".equals(intent.getType()) && intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            wordToSearch = intent.getStringExtra(Intent.EXTRA_TEXT).trim();
        }
        // isBlank skips empty or whitespace-only words, so an untrimmed extra of "   " opens
        // nothing.
        if (!wordToSearch.isBlank()) {
            Fragment fragment = new DictionaryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("com.mellavo.fldfloatingdictionary.others.Word", wordToSearch);
            fragment.setArguments(bundle);
            // Added on the back stack over the main fragment, so back returns to it.
            this.showFragment(fragment, true);
        }
        PeriodicWorkRequest suggestionWorker = new PeriodicWorkRequest.Builder(SuggestionWorker.class, 24, TimeUnit.HOURS).build();
        WorkManager workManager = WorkManager.getInstance(this);
        // KEEP leaves any existing "SuggestionWork" in place, so running this on every intent does
        // not restart the 24-hour period.
        workManager.enqueueUniquePeriodicWork("SuggestionWork", ExistingPeriodicWorkPolicy.KEEP, suggestionWorker);

    }


    public final void checkOverlayPermission() {
        // Only disables the switch when no activity can handle the overlay settings intent; it
        // never launches that intent.
        if (!Settings.canDrawOverlays(this)) {
            Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));

            // no settings screen can grant the permission on this device
            if (getPackageManager().resolveActivity(overlayIntent, 0) == null) {
                activateSwitch.setEnabled(false);
            }
        }
    }


    public final void requestOverlayPermission() {
        // Does nothing once permission is already granted.
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            this.overlayPermissionLauncher.launch(intent);
        }
    }

    public final void setupDrawer() {
        // A transparent scrim keeps the content from being dimmed, because that content moves with
        // the drawer.
        this.drawerLayout.setScrimColor(Color.TRANSPARENT);
        DrawerLayout layout = this.drawerLayout;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, layout, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public final void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // slide and shrink the main content along with the drawer
                float moveFactor = drawerView.getWidth() * slideOffset;
                mainLayout.setTranslationX(moveFactor);
                mainLayout.setScaleX(1f - (slideOffset / 6f));
                mainLayout.setScaleY(1f - (slideOffset / 6f));
            }
        };


        layout.addDrawerListener(drawerToggle);
        this.navToggle.setOnClickListener(new DrawerToggleListener(this));
        this.activateSwitch.setOnCheckedChangeListener(new OverlayToggleListener(this));
        navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));
        // Index 5 is a menu position, so reordering the menu moves this action view to a different
        // item.
        navigationView.getMenu().getItem(5).setActionView(R.layout.menu_image_ad);


    }

    public final void showFragment(Fragment fragment, boolean addToBackstack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The back-stack path uses add, so the fragment beneath stays alive. Its pop animations
        // are 0, so back removes the fragment without animating.
        if (addToBackstack) {
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top, 0, 0);

            transaction.addToBackStack(null);
            transaction.add(R.id.layout_container, fragment);
        } else {
            transaction.replace(R.id.layout_container, fragment);
        }
        transaction.commit();
    }

    public final void showTutorial() {
        // The view is inflated against tutorial_dialog for its layout params but not attached,
        // because the dialog takes ownership of it.
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_tutorial, findViewById(R.id.tutorial_dialog), false);
        UiHelper.createDialog(this, view).show();
    }



}
