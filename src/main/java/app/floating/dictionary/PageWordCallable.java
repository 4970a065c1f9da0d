/*
 * Runs the same getWordsAround query as FetchWordCallable, reaching the context through the
 * listener's popup. PageChangeListener runs it on an IO thread, and PageWordConsumer receives the
 * list.
 */
package app.floating.dictionary;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class PageWordCallable implements Callable<List<String>> {

    public final PageChangeListener pageListener;
    public final String word;

    public PageWordCallable(PageChangeListener pageListener, String word) {
        this.pageListener = pageListener;
        this.word = word;
    }

    @Override
    public final List<String> call() {
        return DictionaryDatabase.getInstance(pageListener.popup.context)
                .searchDao().getWordsAround(word);
    }
}
