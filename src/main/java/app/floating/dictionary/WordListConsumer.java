/*
 * Receives the words around a chosen word on the main thread, refills the popup's list in place
 * and scrolls the pager to that word with animation.
 */
package app.floating.dictionary;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class WordListConsumer implements Consumer {

    public final FloatingDictionaryPopup popup;
    public final String word;

    public WordListConsumer(FloatingDictionaryPopup popup, String word) {
        this.popup = popup;
        this.word = word;
    }

    @Override
    public final void accept(Object t) {
        List list = (List) t;
        popup.words.clear();
        popup.words.addAll(list);
        // The index is looked up after the refill, so it points into the new list.
        popup.viewPager.setCurrentItem(popup.words.indexOf(word), true);
        popup.pagerAdapter.notifyDataSetChanged();
    }
}
