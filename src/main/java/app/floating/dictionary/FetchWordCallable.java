/*
 * Runs a query for the words around the given word, through the database's search DAO.
 * FloatingDictionaryPopup.showWord runs it on an IO thread, and WordListConsumer loads the list
 * into the pager.
 */
package app.floating.dictionary;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class FetchWordCallable implements Callable<List<String>> {

    public final FloatingDictionaryPopup popup;
    public final String word;

    public FetchWordCallable(FloatingDictionaryPopup popup, String word) {
        this.popup = popup;
        this.word = word;
    }

    @Override
    public final List<String> call() {
        return DictionaryDatabase.getInstance(popup.context)
                .searchDao().getWordsAround(word);
    }
}
