package app.floating.dictionary;

import static app.floating.dictionary.UiHelper.hideKeyboard;
import static app.floating.dictionary.UiHelper.showToast;

public final class LookupResultConsumer implements n6.a_2 {

    public final FloatingDictionaryPopup popup;
    public final String word;

    public LookupResultConsumer(FloatingDictionaryPopup popup, String word) {
        this.popup = popup;
        this.word = word;
    }

    @Override
    public final void accept(Object t) {
        boolean result = (boolean) t;
        // On a hit, the field is set to the trimmed word, the dropdown is closed and the keyboard
        // is hidden. On a miss, the typed text is kept.
        if (result) {
            popup.showWord(word);
            popup.searchInput.setText(word);
            popup.searchInput.dismissDropDown();
            hideKeyboard(popup.context, popup.searchInput);
        } else {
            showToast(popup.context, "could not find such word!");
        }
    }
}
