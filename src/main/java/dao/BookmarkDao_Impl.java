/*
 * Implements BookmarkDao with Room runtime calls on the bookmarks table. Every write follows one
 * pattern: assert it is not in a suspending transaction, begin a transaction, run the statement,
 * mark success, and end the transaction in finally so a failure rolls back. Every read binds the
 * word (NULL if null), runs through DBUtil, and always closes the cursor and releases the pooled
 * statement. getAllBookmarks and getBookmark share query, and getAllWords delegates to
 * EntryWordDao_Impl.words.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bookmarks.Bookmark;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkDao_Impl implements BookmarkDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;
    private final EntityDeletionOrUpdateAdapter<Bookmark> __deletionAdapterOfBookmark;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BookmarkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns a new id. A
                // non-zero id is inserted as given, and the insert aborts if it clashes with an
                // existing row.
                return "INSERT OR ABORT INTO `bookmarks` (`bookmark_id`,`bookmark_word`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark value) {
                stmt.bindLong(1, value.bookmarkId);
                if (value.bookmarkWord == null) stmt.bindNull(2); else stmt.bindString(2, value.bookmarkWord);
            }
        };
        this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                // Deletes by id only, so the Bookmark passed to delete must carry the id read from
                // the table. One built with new Bookmark(word) has id 0 and matches no row.
                return "DELETE FROM `bookmarks` WHERE `bookmark_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark value) {
                stmt.bindLong(1, value.bookmarkId);
            }
        };
        // Compiled once and shared. deleteAll hands it out with acquire and takes it back with
        // release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM bookmarks";
            }
        };
    }

    @Override
    public void insert(Bookmark bookmark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookmark.insert(bookmark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Bookmark bookmark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBookmark.handle(bookmark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Taken before the transaction and given back in finally after the transaction ends, so it
        // is released even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Boolean isBookmarked(String word) {
        // EXISTS yields a single row holding 0 or 1. The moveToFirst check treats an empty cursor
        // as false.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM bookmarks WHERE bookmark_word = ?)", 1);
        if (word == null) _statement.bindNull(1); else _statement.bindString(1, word);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Bookmark> getAllBookmarks() {
        // Sorted by bookmark_id, which is the order the interface promises as the order of adding.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM bookmarks ORDER BY bookmark_id", 0));
    }

    @Override
    public Bookmark getBookmark(String word) {
        // When a word has duplicate rows, the lowest id wins.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE bookmark_word = ? ORDER BY bookmark_id LIMIT 1", 1);
        if (word == null) _statement.bindNull(1); else _statement.bindString(1, word);
        final List<Bookmark> _result = query(_statement);
        // An empty result becomes null, which is how a missing bookmark is reported.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<String> getAllWords() {
        // Delegates the one-column string read to EntryWordDao_Impl.words with this database.
        return EntryWordDao_Impl.words(__db, "SELECT bookmark_word FROM bookmarks ORDER BY bookmark_id");
    }

    /**
     * Shared row reader. The column indexes are looked up by name once and throw if a column is
     * missing, then each row becomes a Bookmark. It releases the statement it is given, so callers
     * must not reuse that statement.
     */
    private List<Bookmark> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBookmarkId = _cursor.getColumnIndexOrThrow("bookmark_id");
            final int _cursorIndexOfBookmarkWord = _cursor.getColumnIndexOrThrow("bookmark_word");
            // getCount sizes the list up front. An empty cursor yields an empty list, never null.
            final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Bookmark _item = new Bookmark(_cursor.getString(_cursorIndexOfBookmarkWord));
                // The constructor takes only the word, so the id is set afterwards.
                _item.bookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
