package app.home;

import android.view.View;

import com.mellavo.fldfloatingdictionary.R;

import app.floating.dictionary.UiHelper;

public final class SpeechToggleClickListener implements View.OnClickListener
{
    public final DictionaryFragment fragment;

    @Override
    public final void onClick(final View view) {
        final DictionaryFragment fragment = this.fragment;
        // Acts as a toggle. While speaking, it stops and resets the icon. Otherwise
        // SpeakCallable's result goes to SpeakConsumer.
        if (UiHelper.tts.isSpeaking()) {
            UiHelper.tts.stop();
            fragment.speakImage.setImageResource(R.drawable.ic_play);
        }
        else {
            new r6.b_2(new r6.d_2(new r6.c_2(new SpeakCallable(fragment)).y(v6.a_2.a), j6.b_2.a()), new SpeakConsumer()).v();
        }
    }

    public SpeechToggleClickListener(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
