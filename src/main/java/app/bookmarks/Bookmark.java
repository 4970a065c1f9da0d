/*
 * Plain data row that holds a bookmarked word and its table id.
 */
package app.bookmarks;

/**
 * One row of the bookmarks table. The id is 0 until the row is inserted, then assigned by SQLite.
 */
public class Bookmark {
    public int bookmarkId;
    public String bookmarkWord;

    public Bookmark(String word) {
        this.bookmarkWord = word;
    }
}
