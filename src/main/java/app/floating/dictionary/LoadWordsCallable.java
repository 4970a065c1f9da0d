/*
 * Supplies the popup's starting word list from the search DAO's getInitialWords. The
 * FloatingDictionaryPopup constructor runs it on an IO thread, and PopupSetupConsumer receives the
 * result.
 */
package app.floating.dictionary;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class LoadWordsCallable implements Callable<List<String>> {

    public final FloatingDictionaryPopup popup;

    public LoadWordsCallable(FloatingDictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final List<String> call() {
        return DictionaryDatabase.getInstance(popup.context)
                .searchDao().getInitialWords();
    }
}
