/*
 * Play/stop button for speech. If the shared engine is speaking, it stops and resets the icon to
 * play. Otherwise SpeakCallable runs on the io scheduler and SpeakConsumer handles its result on
 * the main thread.
 */
package app.home;

import android.view.View;

import com.mellavo.fldfloatingdictionary.R;

import app.floating.dictionary.UiHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SpeechToggleClickListener implements View.OnClickListener
{
    public final DictionaryFragment fragment;

    @Override
    public final void onClick(final View view) {
        final DictionaryFragment fragment = this.fragment;
        // isSpeaking covers any utterance on UiHelper.tts, including one started by
        // SpeakWordClickListener, so this button stops those as well.
        if (UiHelper.tts.isSpeaking()) {
            UiHelper.tts.stop();
            fragment.speakImage.setImageResource(R.drawable.ic_play);
        }
        else {
            Single.fromCallable(new SpeakCallable(fragment)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new SpeakConsumer()).subscribe();
        }
    }

    public SpeechToggleClickListener(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
