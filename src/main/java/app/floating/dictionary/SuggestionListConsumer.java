/*
 * Replaces the dropdown adapter's contents with fresh suggestions on the main thread, then reruns
 * the adapter's filter for the query that produced them.
 */
package app.floating.dictionary;

import android.widget.ArrayAdapter;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class SuggestionListConsumer implements Consumer {

    public final FloatingDictionaryPopup popup;
    public final ArrayAdapter adapter;
    public final String query;

    public SuggestionListConsumer(ArrayAdapter adapter, FloatingDictionaryPopup popup, String query) {
        this.popup = popup;
        this.adapter = adapter;
        this.query = query;
    }

    @Override
    public final void accept(Object t) {
        List result = (List) t;
        adapter.clear();
        adapter.addAll(result);
        adapter.notifyDataSetChanged();
        // The search field is passed as the filter listener, so the field can show the dropdown
        // once filtering of the new items completes.
        adapter.getFilter().filter(query, popup.searchInput);
    }
}
