/*
 * On tap, runs RandomWordCallable on the io scheduler and passes its result to RandomWordConsumer
 * on the main thread. The call stays off the UI thread while the consumer's view changes happen on
 * it.
 */
package app.home;

import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RandomWordClickListener implements View.OnClickListener
{
    public final DictionaryFragment fragment;

    @Override
    public final void onClick(final View view) {
        final DictionaryFragment fragment = this.fragment;
        Single.fromCallable(new RandomWordCallable(fragment)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new RandomWordConsumer(fragment)).subscribe();
    }

    public RandomWordClickListener(final DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
