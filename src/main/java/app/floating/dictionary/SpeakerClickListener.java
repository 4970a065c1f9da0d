/*
 * Speaks the word on the pager's current page through the shared UiHelper.tts engine. QUEUE_FLUSH
 * drops any speech still playing, so a new tap starts at once.
 */
package app.floating.dictionary;

import static app.floating.dictionary.UiHelper.tts;

import android.speech.tts.TextToSpeech;
import android.view.View;

public final class SpeakerClickListener implements View.OnClickListener {

    public final FloatingDictionaryPopup popup;

    public SpeakerClickListener(FloatingDictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(final View v) {
        final int position = popup.viewPager.getCurrentItem();
        final String word = popup.words.get(position);
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, "speech_id");
    }
}
