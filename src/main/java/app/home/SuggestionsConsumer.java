/*
 * Replaces the suggestion adapter's contents with a freshly loaded list on the main thread. It
 * then reruns the adapter's filter for the query the list was loaded for.
 */
package app.home;

import android.widget.ArrayAdapter;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class SuggestionsConsumer implements Consumer
{
    public final ArrayAdapter adapter;
    public final DictionaryFragment fragment;
    public final String query;

    @Override
    public final void accept(final Object o) {
        final DictionaryFragment fragment = this.fragment;
        final ArrayAdapter adapter = this.adapter;
        final String query = this.query;
        final List list = (List)o;
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        // Passing the search box as the filter listener lets it refresh its dropdown when the
        // asynchronous filtering finishes.
        adapter.getFilter().filter(query, fragment.searchBox);
    }

    public SuggestionsConsumer(final ArrayAdapter adapter, final DictionaryFragment fragment, final String query) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.query = query;
    }
}
