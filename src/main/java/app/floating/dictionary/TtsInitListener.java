/*
 * Handles the TextToSpeech setup callback: once the engine reports success, sets the shared
 * UiHelper.tts to English; on failure the language is left unchanged.
 */
package app.floating.dictionary;

import static app.floating.dictionary.UiHelper.tts;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.ENGLISH);
        }
    }
}
