package app.floating.dictionary;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

public final class SearchTextWatcher implements TextWatcher {

    public final FloatingDictionaryPopup popup;
    public final ArrayAdapter adapter;

    public SearchTextWatcher(FloatingDictionaryPopup popup, ArrayAdapter adapter) {
        this.popup = popup;
        this.adapter = adapter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including setText from LookupResultConsumer. Each change starts
        // its own suggestion query with trimmed input and carries that input to its consumer.
        final String input = s.toString().trim();
        SuggestWordsCallable callable = new SuggestWordsCallable(popup, input);
        r6.e_2 observable = new r6.c_2<>(callable).y(v6.a_2.a);
        r6.d_2 observeOn = new r6.d_2<>(observable, j6.b_2.a());
        new r6.b_2<>(observeOn, new SuggestionListConsumer(adapter, popup, input)).v();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
