package app.floating.dictionary;

import java.util.List;

public final class WordListConsumer implements n6.a_2 {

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
        // If word is missing from the list, indexOf returns -1 and that value is passed on.
        // PageWordConsumer passes false here instead of true.
        popup.viewPager.b(popup.words.indexOf(word), true);
        popup.pagerAdapter.d();
    }
}
