/*
 * Runs the fragment's searchWord for one query on whatever thread the Single subscribes on, which
 * is the io scheduler in SearchEditorActionListener.
 */
package app.home;

import java.util.concurrent.Callable;

public final class SearchWordCallable implements Callable
{
    public final DictionaryFragment fragment;
    public final String word;

    @Override
    public final Object call() {
        return this.fragment.searchWord(this.word);
    }

    public SearchWordCallable(final DictionaryFragment fragment, final String word) {
        this.fragment = fragment;
        this.word = word;
    }
}
