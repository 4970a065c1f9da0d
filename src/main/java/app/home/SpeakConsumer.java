/*
 * Speaks a delivered string through the TextToSpeech instance held in UiHelper.
 */
package app.home;

import android.speech.tts.TextToSpeech;

import io.reactivex.rxjava3.functions.Consumer;

import app.floating.dictionary.UiHelper;

public final class SpeakConsumer implements Consumer
{
    @Override
    public final void accept(final Object o) {
        // QUEUE_FLUSH drops whatever is still being spoken, so a new request interrupts the
        // previous reading.
        UiHelper.tts.speak((String)o, TextToSpeech.QUEUE_FLUSH, null, "speech_id");
    }
}
