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

import androidx.activity.result.d_2;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.c0_2;

import app.floating.dictionary.TtsInitListener;
import app.floating.dictionary.UiHelper;
import app.home.MainFragment;
import app.home.WordFragment;
import app.ui.AppUpdateListener;
import app.ui.DictionaryCleanupTask;
import app.ui.DrawerToggleListener;
import app.ui.MainResultListener;
import app.ui.MainStartupListener;
import app.ui.OverlayToggleListener;

import com.google.android.material.navigation.NavigationView;
import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

import g.e_2;

import g5.j_2;

import i3.p_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import navigation.DrawerItemListener;

import r5.h_2;

import u1.g_2;
import u1.k_2;

public class MainActivity extends e_2 {

    public DrawerLayout drawerLayout;
    public LinearLayout mainLayout;
    public SwitchCompat activateSwitch;
    public ImageView navToggle;
    public NavigationView navigationView;
    public d_2 overlayPermissionLauncher;
    public g5.b_2 adManager;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onBackPressed() {
        // 8388611 is Gravity.START, the edge the drawer sits on.
        View drawerView = this.drawerLayout.e(8388611);
        boolean isDrawerOpened = drawerView != null && DrawerLayout.n(drawerView);
        // An open drawer takes the back press; the activity only handles back once the drawer is
        // closed.
        if (isDrawerOpened) {
            drawerLayout.c();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String action = getIntent().getAction();
        if ("launch".equals(action)) {
            if (Settings.canDrawOverlays(this)) {
                DictionaryService.b(this);
            } else {
                UiHelper.showToast(this, "permission not granted");
            }
            // finish() does not return from onCreate, so the rest of setup still runs on this
            // instance before it closes.
            this.finish();
        }
        m0.d_2 splashScreen;
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen = new m0.b_2(this);
        } else {
            splashScreen = new m0.d_2(this);
        }
        // This runs before super.onCreate and setContentView; keep that order when moving it.
        splashScreen.a();
        splashScreen.b(new MainStartupListener(this));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        g5.e_2 updateComponent;
        // The lock keeps concurrent callers from building two shared instances. The application
        // context is preferred, and the activity is used only when that is null.
        synchronized (g5.d_2.class) {
            if (g5.d_2.a == null) {
                Context applicationContext = getApplicationContext();
                j_2 module = new j_2(applicationContext == null ? this : applicationContext);
                g5.d_2.a = new g5.e_2(module);
            }
            updateComponent = g5.d_2.a;
        }
        this.adManager = (g5.b_2) updateComponent.a.zza_3();

        this.drawerLayout = this.findViewById(R.id.drawer_layout);
        this.mainLayout = this.findViewById(R.id.layout_main);
        this.navToggle = this.findViewById(R.id.nav_toggle);
        this.navigationView = this.findViewById(R.id.nav_view);
        this.activateSwitch = navigationView.getMenu()
                .findItem(R.id.nav_activate).getActionView().findViewById(R.id.switch_id);
        SharedPreferences pref = this.getSharedPreferences("shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        boolean firstTime = pref.getBoolean("first_time_running", true);
        // The flag is cleared before the tutorial is shown, so the tutorial appears once even if
        // the user leaves straight away.
        if (firstTime) {
            editor.putBoolean("first_time_running", false);
            editor.apply();
        }
        boolean isFirstTimeRunning = firstTime;
        if (isFirstTimeRunning)
            showTutorial();

        // The counter gives every registration a new key, so keys never collide.
        this.overlayPermissionLauncher = this.q.c("activity_rq#" + this.p.getAndIncrement(), this,
                new e.c_2(),
                new MainResultListener(this));

        // Any failure below is printed and swallowed, which can leave the activity running with
        // only part of its setup done.
        try {

            setupDrawer();
            checkOverlayPermission();
            r5.m_2 updateInfoTask = this.adManager.b();
            AppUpdateListener updateListener = new AppUpdateListener(this);
            p_2 executor = r5.e_2.a;
            updateInfoTask.b.a(new h_2(executor, updateListener));
            updateInfoTask.c();
            this.showFragment(new MainFragment(), false);
            // The launching intent gets the same handling as later ones, so a word it carries
            // opens WordFragment above MainFragment.
            onNewIntent(this.getIntent());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UiHelper.tts = new TextToSpeech(this.getApplicationContext(), new TtsInitListener());
        AsyncTask.execute(new DictionaryCleanupTask(this));
        // Sources are checked in order: the Extra key, then the Word key, then shared plain text.
        // Only shared text is trimmed.
        String wordToSearch = "";
        if (intent.getStringExtra("com.mellavo.fldfloatingdictionary.others.Extra") != null) {
            wordToSearch = intent.getStringExtra("com.mellavo.fldfloatingdictionary.others.Extra");
        } else if ((intent.getStringExtra("com.mellavo.fldfloatingdictionary.others.Word")) != null) {
            wordToSearch = intent.getStringExtra("com.mellavo.fldfloatingdictionary.others.Word");
        } else if ("text/plain".equals(intent.getType())) {
            wordToSearch = intent.getStringExtra(Intent.EXTRA_TEXT).trim();
        }
        // Empty or whitespace-only input opens no fragment.
        if (!wordToSearch.isBlank()) {
            androidx.fragment.app.n_2 fragment = new WordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("com.mellavo.fldfloatingdictionary.others.Word", wordToSearch);
            fragment.Q(bundle);
            this.showFragment(fragment, true);
        }
        t1.l_2 suggestionWorker = (t1.l_2) new t1.l_2.a_2(TimeUnit.HOURS).a();
        k_2 workManager = k_2.b(this);
        new g_2(workManager, "SuggestionWork", 2, Collections.singletonList(suggestionWorker)).a();

    }


    public final void checkOverlayPermission() {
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
        // Does nothing when the permission is already granted.
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            this.overlayPermissionLauncher.a(intent);
        }
    }

    public final void setupDrawer() {
        this.drawerLayout.setScrimColor(Color.TRANSPARENT);
        DrawerLayout layout = this.drawerLayout;
        g.b_2 b2 = new g.b_2(this, layout) {
            @Override
            public final void b(View drawerView, float slideOffset) {
                if (this.c) {
                    // Clamps the offset to the range 0 to 1.
                    this.e(Math.min(1f, Math.max(0f, slideOffset)));
                } else {
                    this.e(0f);
                }
                // slide and shrink the main content along with the drawer
                float moveFactor = drawerView.getWidth() * slideOffset;
                mainLayout.setTranslationX(moveFactor);
                mainLayout.setScaleX(1f - (slideOffset / 6f));
                mainLayout.setScaleY(1f - (slideOffset / 6f));
            }
        };

        // The listener list is created on first use, before the first add.
        if (layout.B == null) {
            layout.B = new ArrayList();
        }

        layout.B.add(b2);
        this.navToggle.setOnClickListener(new DrawerToggleListener(this));
        this.activateSwitch.setOnCheckedChangeListener(new OverlayToggleListener(this));
        navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));
        // Index 5 is the sixth menu item, so reordering the menu moves the ad view onto a
        // different item.
        navigationView.getMenu().getItem(5).setActionView(R.layout.menu_image_ad);


    }

    public final void showFragment(androidx.fragment.app.n_2 fragment, boolean addToBackstack) {
        c0_2 fragmentManager = w.a.m;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        // Only back-stack transactions get the slide animations and can be undone with back.
        if (addToBackstack) {
            transaction.b = R.anim.slide_in_bottom;
            transaction.c = R.anim.slide_out_top;
            transaction.d = 0;
            transaction.e = 0;

            // Throws instead of adding when this transaction forbids the back stack.
            if (!transaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.g = true;
            transaction.i = null;
            transaction.e(R.id.layout_container, fragment, null, 1);
        } else {
            transaction.e(R.id.layout_container, fragment, null, 2);
        }
        transaction.d(false);
    }

    public final void showTutorial() {
        // The view is inflated without attaching it, so the dialog can take it as its content.
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_tutorial, findViewById(R.id.tutorial_dialog), false);
        UiHelper.createDialog(this, view).show();
    }



}
