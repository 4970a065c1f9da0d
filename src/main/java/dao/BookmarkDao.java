/*
 * Data-access contract for the bookmarks table: insert, delete, existence checks, and reads in the
 * order bookmarks were added.
 */
package dao;

import app.bookmarks.Bookmark;

import java.util.List;

public interface BookmarkDao {
    void insert(Bookmark bookmark);

    void delete(Bookmark bookmark);

    /**
     * True when at least one bookmark row has exactly this word.
     */
    Boolean isBookmarked(String word);

    /** In the order they were added. */
    List<Bookmark> getAllBookmarks();

    List<String> getAllWords();

    void deleteAll();

    /** The bookmark of word, or null when it has none. */
    Bookmark getBookmark(String word);
}
