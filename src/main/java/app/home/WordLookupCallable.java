/*
 * Looks up one word in the dictionary database as a Callable, so a Single can run the query on a
 * background scheduler. The result is whatever lookUpWord returns, passed on untyped.
 */
package app.home;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import java.util.concurrent.Callable;

public final class WordLookupCallable implements Callable
{
    public final DictionaryFragment fragment;
    public final String word;

    @Override
    public final Object call() {
        return DictionaryDatabase.getInstance(this.fragment.requireContext()).dictionaryDao().lookUpWord(this.word);
    }

    public WordLookupCallable(final DictionaryFragment fragment, final String word) {
        this.fragment = fragment;
        this.word = word;
    }
}
