/*
 * Starts a suggestion query on every edit of the search field. SuggestWordsCallable takes the
 * trimmed text on an IO thread, and SuggestionListConsumer fills the dropdown adapter on the main
 * thread. The before and after callbacks are empty.
 */
package app.floating.dictionary;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
        // The trimmed text also becomes the filter query later, so "cat " and "cat" ask for the
        // same suggestions. A blank field still runs a query, with the empty string.
        final String input = s.toString().trim();
        SuggestWordsCallable callable = new SuggestWordsCallable(popup, input);
        Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new SuggestionListConsumer(adapter, popup, input)).subscribe();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
