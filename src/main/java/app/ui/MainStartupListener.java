package app.ui;

import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;

import app.floating.dictionary.TtsInitListener;
import app.floating.dictionary.UiHelper;

import androidx.core.splashscreen.SplashScreen;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;

public final class MainStartupListener implements SplashScreen.KeepOnScreenCondition {

    public final MainActivity activity;

    public MainStartupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        // Replaces the shared static engine; the application context keeps it from holding the
        // activity.
        // The engine it replaces is shut down, so its service binding is released.
        if (UiHelper.tts != null) {
            UiHelper.tts.shutdown();
        }
        UiHelper.tts = new TextToSpeech(activity.getApplicationContext(), new TtsInitListener());
        // Cleanup runs off the UI thread.
        AsyncTask.execute(new DictionaryCleanupTask(activity));
        return false;
    }
}
