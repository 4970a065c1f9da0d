/*
 * Checks whether the typed word exists by calling the search DAO's wordExists.
 * SearchEditorActionListener runs it on an IO thread and passes the Boolean to
 * LookupResultConsumer.
 */
package app.floating.dictionary;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.util.concurrent.Callable;

public final class LookupWordCallable implements Callable<Boolean> {

    public final FloatingDictionaryPopup popup;
    public final String word;

    public LookupWordCallable(FloatingDictionaryPopup popup, String word) {
        this.popup = popup;
        this.word = word;
    }

    @Override
    public final Boolean call() {
        return DictionaryDatabase.getInstance(popup.context)
                .searchDao().wordExists(word);
    }
}
