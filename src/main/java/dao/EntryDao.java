/*
 * Declares the lookups on the dictionary's entries tables and decides which of the two tables a
 * word belongs to.
 */
package dao;

import com.mellavo.fldfloatingdictionary.room.entities.Entry;

import java.util.List;

/**
 * Queries on the two entries tables. A word starting with a..l (any case) lives in
 * entries_less_equal_to_L, every other word in entries_greater_than_L.
 */
public interface EntryDao {
    /** Up to 10 distinct words starting with prefix, in alphabetical order. */
    List<String> lookUpWord(String prefix);

    /** The entries of word, in entry_id order. */
    List<Entry> getEntries(String word);

    /** Deletes the entry rows without a word (NULL or '') from all three tables. */
    void cleanUp();

    /**
     * Picks the table by the lower-cased first character. "Apple" goes to entries_less_equal_to_L
     * and "moon" to entries_greater_than_L. An empty word is read as a space and, like a word
     * starting with a digit or symbol, goes to entries_greater_than_L. A null word throws.
     */
    static String tableOf(String word) {
        char first = word.isEmpty() ? ' ' : Character.toLowerCase(word.charAt(0));
        return first >= 'a' && first <= 'l' ? "entries_less_equal_to_L" : "entries_greater_than_L";
    }
}
