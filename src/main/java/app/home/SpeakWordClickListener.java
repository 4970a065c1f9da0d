/*
 * Speaks the word on the current dictionary page through the shared text-to-speech engine held in
 * UiHelper.
 */
package app.home;

import android.view.View;

import app.floating.dictionary.UiHelper;

public final class SpeakWordClickListener implements View.OnClickListener
{
    public final DictionaryFragment fragment;

    @Override
    public final void onClick(final View view) {
        final DictionaryFragment fragment = this.fragment;
        final String word = fragment.words.get(fragment.viewPager.getCurrentItem());
        // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so any speech already playing is cut off; no
        // parameter bundle is passed.
        UiHelper.tts.speak(word, 0, null, "speech_id");
    }

    public SpeakWordClickListener(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
