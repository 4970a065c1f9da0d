/*
 * Implemented by EntryWordDao_Impl, which answers each method with one query.
 */
package dao;

import java.util.List;

/**
 * Queries on entry_words. Lists come in alphabetical order.
 */
public interface EntryWordDao {
    /** The first 20 words. */
    List<String> getInitialWords();

    /** Up to 10 words before word, word itself when stored, and up to 10 after. */
    List<String> getWordsAround(String word);

    Boolean wordExists(String word);

    /** Up to 10 words starting with prefix. */
    List<String> getSuggestions(String prefix);

    /**
     * A stored word picked at random, or null when there are none.
     */
    String getRandomWord();
}
