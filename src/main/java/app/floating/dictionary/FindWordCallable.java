/*
 * Checks whether the given word is in the dictionary by calling the search DAO's wordExists on
 * whichever thread runs it. It returns a boxed Boolean of the kind that WordExistsConsumer
 * unboxes.
 */
package app.floating.dictionary;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.util.concurrent.Callable;

public final class FindWordCallable implements Callable<Boolean> {

    public final FloatingDictionaryPopup popup;
    public final String word;

    @Override
    public final Boolean call() {
        return DictionaryDatabase.getInstance(popup.context)
                .searchDao().wordExists(word);
    }

    public FindWordCallable(FloatingDictionaryPopup popup, String word) {
        this.popup = popup;
        this.word = word;
    }
}
