package app.floating.dictionary;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Re-centres the word list on the current page when the pager reports a scroll state change.
 */
public final class PageChangeListener extends ViewPager2.e_2 {

    public final FloatingDictionaryPopup popup;

    public PageChangeListener(FloatingDictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void c(int state) {
        final int lastPagePosition = popup.words.size() - 1;
        if (state != ViewPager2.SCROLL_STATE_IDLE && state != lastPagePosition) {
            return;
        }
        int position = popup.viewPager.getCurrentItem();
        // get throws IndexOutOfBoundsException if the word list is empty.
        final String word = popup.words.get(position);
        PageWordCallable callable = new PageWordCallable(this, word);
        r6.e_2 observable = new r6.c_2<>(callable).y(v6.a_2.a);
        k6.a_2 scheduler = j6.b_2.a();
        r6.d_2 observeOn = new r6.d_2<>(observable, scheduler);
        new r6.b_2<>(observeOn, new PageWordConsumer(this, word)).v();
    }
}
