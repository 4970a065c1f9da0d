/*
 * Handles the result of LookupWordCallable on the main thread after a search key press. A word
 * that was found is shown in the pager, written into the search field with the dropdown closed,
 * and the keyboard is hidden; otherwise a toast reports it as missing.
 */
package app.floating.dictionary;

import static app.floating.dictionary.UiHelper.hideKeyboard;
import static app.floating.dictionary.UiHelper.showToast;

import io.reactivex.rxjava3.functions.Consumer;

public final class LookupResultConsumer implements Consumer {

    public final FloatingDictionaryPopup popup;
    public final String word;

    public LookupResultConsumer(FloatingDictionaryPopup popup, String word) {
        this.popup = popup;
        this.word = word;
    }

    @Override
    public final void accept(Object t) {
        boolean result = (boolean) t;
        if (result) {
            popup.showWord(word);
            // setText also fires SearchTextWatcher, which starts a new suggestion query for the
            // same word.
            popup.searchInput.setText(word);
            popup.searchInput.dismissDropDown();
            hideKeyboard(popup.context, popup.searchInput);
        } else {
            showToast(popup.context, "could not find such word!");
        }
    }
}
