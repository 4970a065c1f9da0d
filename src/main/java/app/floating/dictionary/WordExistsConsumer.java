/*
 * Shows the checked word in the popup when the Boolean result is true, and otherwise a "could not
 * find such word!" toast. Unlike LookupResultConsumer, it leaves the search field and the keyboard
 * alone.
 */
package app.floating.dictionary;

import static app.floating.dictionary.UiHelper.showToast;

import io.reactivex.rxjava3.functions.Consumer;

public final class WordExistsConsumer implements Consumer {

    public final FloatingDictionaryPopup popup;
    public final String word;

    public WordExistsConsumer(FloatingDictionaryPopup popup, String word) {
        this.popup = popup;
        this.word = word;
    }

    @Override
    public final void accept(Object t) {
        boolean result = (boolean) t;
        if (result) {
            popup.showWord(word);
        } else {
            showToast(popup.context, "could not find such word!");
        }
    }
}
