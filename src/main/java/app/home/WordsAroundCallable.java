/*
 * Fetches the word list for the dictionary pager: the initial words when no word is given,
 * otherwise the words around that word.
 */
package app.home;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;

import dao.EntryWordDao;

import java.util.concurrent.Callable;

public final class WordsAroundCallable implements Callable
{
    public final DictionaryFragment fragment;
    public final String word;

    @Override
    public final Object call() {
        final EntryWordDao dao = DictionaryDatabase.getInstance(this.fragment.requireContext()).searchDao();
        // null is the only signal for the initial list. An empty string still goes to
        // getWordsAround.
        return this.word == null ? dao.getInitialWords() : dao.getWordsAround(this.word);
    }

    public WordsAroundCallable(final DictionaryFragment fragment, final String word) {
        this.fragment = fragment;
        this.word = word;
    }
}
