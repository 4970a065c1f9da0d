/*
 * Once a swipe in the popup's pager settles, reloads the words around the page now shown. The
 * query runs on IO, and PageWordConsumer applies the result on the main thread.
 */
package app.floating.dictionary;

import androidx.viewpager2.widget.ViewPager2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final FloatingDictionaryPopup popup;

    public PageChangeListener(FloatingDictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only the idle state counts, so one query runs per settled swipe rather than one per
        // dragging or settling step.
        if (state != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        int position = popup.viewPager.getCurrentItem();
        final String word = popup.words.get(position);
        PageWordCallable callable = new PageWordCallable(this, word);
        Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new PageWordConsumer(this, word)).subscribe();
    }
}
