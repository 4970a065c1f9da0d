/*
 * Turns the keyboard's search action into a lookup. LookupWordCallable checks the trimmed field
 * text on an IO thread, and LookupResultConsumer shows the word or a toast on the main thread.
 */
package app.floating.dictionary;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final FloatingDictionaryPopup popup;

    public SearchEditorActionListener(FloatingDictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions, and a search on blank text, return false so the default editor handling
        // runs.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String input = popup.searchInput.getText().toString().trim();
            // Trimming comes first, so input such as "  " counts as empty and starts no query.
            if (!input.isEmpty()) {
                LookupWordCallable callable = new LookupWordCallable(popup, input);
                Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new LookupResultConsumer(popup, input)).subscribe();
                handled = true;
            }
        }
        return handled;
    }
}
