/*
 * Joins the definitions of every entry of the current page's word into one string to be read
 * aloud. The word is fixed in the constructor, and call then queries the database on whatever
 * thread runs it.
 */
package app.home;

import com.mellavo.fldfloatingdictionary.room.database.DictionaryDatabase;
import com.mellavo.fldfloatingdictionary.room.entities.Entry;

import java.util.concurrent.Callable;

/**
 * The definitions of the word on the current page, read aloud by SpeakConsumer.
 */
public final class SpeakCallable implements Callable
{
    public final DictionaryFragment fragment;
    public final String word;

    @Override
    public final Object call() {
        final StringBuilder text = new StringBuilder();
        // For example, entries with "to run|to go" and "a race" give "to run. to go. a race. ".
        for (final Entry entry : DictionaryDatabase.getInstance(this.fragment.requireContext()).dictionaryDao().getEntries(this.word)) {
            // "|" separates the definitions inside one field.
            text.append(entry.entryDefinitions.replace("|", ". ")).append(". ");
        }
        // A word with no entries gives an empty string.
        return text.toString();
    }

    public SpeakCallable(final DictionaryFragment fragment) {
        this.fragment = fragment;
        // Read here, on the main thread, before the pager can move on.
        this.word = fragment.words.get(fragment.viewPager.getCurrentItem());
    }
}
