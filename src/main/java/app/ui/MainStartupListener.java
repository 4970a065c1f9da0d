package app.ui;

import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;

import app.floating.dictionary.TtsInitListener;
import app.floating.dictionary.UiHelper;

import com.mellavo.fldfloatingdictionary.activities.MainActivity;

public final class MainStartupListener implements m0.e_2 {

    public final MainActivity activity;

    public MainStartupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Replaces the shared static engine; the application context keeps it from holding the
        // activity.
        UiHelper.textToSpeech = new TextToSpeech(activity.getApplicationContext(), new TtsInitListener());
        // Cleanup runs off the UI thread.
        AsyncTask.execute(new DictionaryCleanupTask(activity));
    }
}
