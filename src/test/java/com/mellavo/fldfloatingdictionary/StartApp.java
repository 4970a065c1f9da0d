/*
 * Boots the app under Robolectric as a device would and gives the other tests shared helpers.
 * launch runs the androidx startup and process-lifecycle providers before building MainActivity.
 * idle and idleUntil drain the main looper, and reset puts static singletons back to a
 * fresh-process state after each test. The start test also draws the decor view into PNG files.
 * Databases, WorkManager, AppInitializer and the process lifecycle all live in static fields that
 * outlive a test, so every test class must call reset in @After.
 */
package com.mellavo.fldfloatingdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import app.floating.dictionary.UiHelper;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;
import com.mellavo.fldfloatingdictionary.room.database.BookmarkDatabase;
import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would and saves screenshots of the home screen and the open drawer
 * under target/screenshots: mvn test -Dtest=StartApp. The tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The device's part: the manifest's providers, then MainActivity from the given intent. */
    public static ActivityController<MainActivity> launch(Intent intent) {
        // The providers are set up before the activity is built, as a device creates them before
        // any activity; this is where the process lifecycle gets initialized.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.mellavo.fldfloatingdictionary.androidx-startup");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.mellavo.fldfloatingdictionary.lifecycle-process");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // setup() takes the activity through create, start, resume and visible, but work it posts
        // to the main looper runs only when the looper is idled.
        idle();
        return controller;
    }

    /** MainActivity from its launcher intent. */
    public static MainActivity launch() {
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mellavo.fldfloatingdictionary")).get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (Rx results hop through Schedulers.io). */
    public static void idleUntil(BooleanSupplier condition) {
        // Polls at most 2000 times with a 10 ms sleep each, about 20 seconds in all, so background
        // threads can finish and post back before each idle.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
        // The loop ends after its last idle without testing again, so this final check lets a
        // condition reached on that last round still pass.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** A new process has none of the last test's singletons: each test class calls this in @After. */
    public static void reset() throws Exception {
        // Each database is closed before its static instance is cleared, so the next getInstance
        // builds a new one rather than handing back the last test's.
        if (DictionaryDatabase.instance != null) {
            DictionaryDatabase.instance.close();
        }
        DictionaryDatabase.instance = null;
        if (BookmarkDatabase.instance != null) {
            BookmarkDatabase.instance.close();
        }
        BookmarkDatabase.instance = null;
        UiHelper.tts = null;
        UiHelper.isNightMode = false;
        // clear sets the named static field to null by reflection; otherwise WorkManager and
        // AppInitializer would keep the last test's instances.
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(WorkManagerImpl.class, "sDefaultInstance");
        clear(AppInitializer.class, "sInstance");
        // A new process's lifecycle is only created, with no activity counted and no observer. Left
        // started, the next application's observer would get onStart before its ad manager exists.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Each row is {target, declared field name, new value}: the registry's observer map is
        // emptied, both counters are zeroed, and the pause and stop flags are set, matching a
        // process with no started or resumed activity.
        Object[][] fields = {{registry, "mObserverMap", new FastSafeIterableMap<>()}, {ProcessLifecycleOwner.get(), "mStartedCounter", 0},
                {ProcessLifecycleOwner.get(), "mResumedCounter", 0}, {ProcessLifecycleOwner.get(), "mPauseSent", true}, {ProcessLifecycleOwner.get(), "mStopSent", true}};
        for (Object[] field : fields) {
            // getDeclaredField looks only at the target's own runtime class, so a field declared
            // anywhere else makes reset fail with NoSuchFieldException.
            Field f = field[0].getClass().getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(field[0], field[2]);
        }
        // The observer map was emptied first, so moving the registry back to CREATED notifies no
        // one.
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    private static void clear(Class<?> owner, String staticField) throws Exception {
        Field field = owner.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        // Fifty rounds of a 20 ms sleep plus an idle, about one second, give background loads time
        // to post their results before the first screenshot.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
        save(activity.getWindow().getDecorView(), "home.png");
        // Opened without animation, so a single idle leaves the drawer fully drawn for the second
        // shot.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        save(activity.getWindow().getDecorView(), "drawer.png");
    }

    private static void save(View view, String name) throws Exception {
        // At the configured xhdpi density one dp is two pixels, so a decor view filling the 360 by
        // 640 dp screen gives a 720 by 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // mkdirs also creates missing parents and does nothing when the directory already exists;
        // FileOutputStream overwrites an earlier screenshot of the same name.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
