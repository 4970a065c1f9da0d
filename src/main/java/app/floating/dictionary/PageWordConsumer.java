/*
 * Refills the popup's words in place with the list fetched after a swipe, puts the pager back on
 * the same word and then tells the adapter that the data changed.
 */
package app.floating.dictionary;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class PageWordConsumer implements Consumer {

    public final PageChangeListener pageListener;
    public final String word;

    public PageWordConsumer(PageChangeListener pageListener, String word) {
        this.pageListener = pageListener;
        this.word = word;
    }

    @Override
    public final void accept(Object t) {
        List list = (List) t;
        FloatingDictionaryPopup popup = pageListener.popup;
        popup.words.clear();
        popup.words.addAll(list);
        // There is no animation here, unlike in WordListConsumer, so replacing the list under a
        // page the user just settled on does not appear as a scroll.
        popup.viewPager.setCurrentItem(popup.words.indexOf(word), false);
        popup.pagerAdapter.notifyDataSetChanged();
    }
}
