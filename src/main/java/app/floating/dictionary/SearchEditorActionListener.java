package app.floating.dictionary;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final FloatingDictionaryPopup popup;

    public SearchEditorActionListener(FloatingDictionaryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action with non-blank input is consumed. Returning false otherwise
        // leaves the default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String input = popup.searchInput.getText().toString().trim();
            if (!input.isEmpty()) {
                // The input was trimmed above, so "  cat " is looked up as "cat".
                LookupWordCallable callable = new LookupWordCallable(popup, input);
                r6.e_2 observable = new r6.c_2<>(callable).y(v6.a_2.a);
                r6.d_2 observeOn = new r6.d_2<>(observable, j6.b_2.a());
                new r6.b_2<>(observeOn, new LookupResultConsumer(popup, input)).v();
                handled = true;
            }
        }
        return handled;
    }
}
