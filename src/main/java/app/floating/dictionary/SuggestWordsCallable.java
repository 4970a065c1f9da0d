/*
 * Fetches suggestions for the typed text from the search DAO on whichever thread runs it.
 * SearchTextWatcher runs it on an IO thread, and SuggestionListConsumer loads the list into the
 * dropdown adapter.
 */
package app.floating.dictionary;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class SuggestWordsCallable implements Callable<List<String>> {

    public final FloatingDictionaryPopup popup;
    public final String word;

    public SuggestWordsCallable(FloatingDictionaryPopup popup, String word) {
        this.popup = popup;
        this.word = word;
    }

    @Override
    public final List<String> call() {
        return DictionaryDatabase.getInstance(popup.context)
                .searchDao().getSuggestions(word);
    }
}
